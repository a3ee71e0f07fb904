-- Wqxs.db, the database the starter copies from the assets on first run.
-- Rebuild: rm -f Wqxs.db && sqlite3 Wqxs.db < Wqxs.sql
-- Column names are spelled as the code reads them (cursor look-ups). Flags and counters are INTEGER so that
-- both 1 and '1' match in WHERE clauses. Messages keeps exactly these 11 columns (an INSERT fills it by position).

CREATE TABLE Gparam (
  Num INTEGER PRIMARY KEY,            -- always 1
  url TEXT,                           -- server base URL ending in '/', '' = not set up
  company_code TEXT,                  -- NULL, or a code known to starter._comapnyconfig
  last_update TEXT,                   -- dd/MM/yyyy of the last daily clean-up
  last_update_ssr TEXT,               -- dd/MM/yyyy of the last status list download
  softversion TEXT,
  dbversion TEXT,
  clean_start TEXT,                   -- '0' = ask before the daily clean-up
  offset_time INTEGER,                -- ms between device and server clock
  privacy_policy_accepted INTEGER,
  permission_checked INTEGER,
  countid INTEGER                     -- next Shipment.id
);

CREATE TABLE Param (
  Num INTEGER PRIMARY KEY,            -- always 1
  DriverName TEXT, DriverLogin TEXT,
  DriverPswd TEXT,                    -- lower-case hex MD5
  setup_pswd TEXT,
  language TEXT,                      -- EN, NL, FR, PL, IT
  Gps INTEGER, Keyb INTEGER, pickup_hawb INTEGER, pod2 INTEGER,
  modif_time INTEGER, modif_date INTEGER, allow_neighbour INTEGER,
  signature INTEGER, signature_pic INTEGER, picture INTEGER, stamp_pic INTEGER, mail_pic INTEGER,
  neighbour_pic INTEGER, ssr_picture INTEGER, hawb_validation_scan INTEGER,
  size_picture INTEGER NOT NULL DEFAULT 1,  -- 0 small, 1 medium, 2 large
  lock_message INTEGER,
  Sound_Messages TEXT, Sound_Jobs TEXT, Sound_Reminder TEXT,
  check_time TEXT,                    -- epoch ms as text, '00:00:00' = not yet
  app_running INTEGER, Msg_remind INTEGER,
  depot_active INTEGER, depot_id TEXT, depot_name TEXT, depot_phone TEXT
);

CREATE TABLE Shipment (
  id INTEGER PRIMARY KEY,
  pds TEXT, hawb TEXT, hawb_id TEXT, eldate TEXT,
  sh_name TEXT, sh_address TEXT, sh_zip TEXT, sh_town TEXT, sh_country TEXT,
  cn_name TEXT, cn_address TEXT, cn_zip TEXT, cn_town TEXT, cn_country TEXT,
  cn_contact TEXT, cn_phone TEXT, delivery_note TEXT,
  weight TEXT, pieces TEXT, cod_amount TEXT, cod_curr TEXT, special TEXT,
  delivery_sheet_position INTEGER, content TEXT,
  validate_driver INTEGER, doneornot INTEGER, idscreen INTEGER, ziptri TEXT,
  sh_phone TEXT, sh_contact TEXT, sh_note TEXT, sh_date TEXT, sh_time_from TEXT, sh_time_to TEXT,
  cn_date TEXT, cn_time_from TEXT, cn_time_to TEXT,
  IdPu TEXT, pay_cash TEXT, service_short TEXT, service_description TEXT, temptri TEXT,
  pay_cash_amount TEXT, pay_cash_currency TEXT, customer_code TEXT,
  sh_open_1 TEXT, sh_open_2 TEXT, sh_open_3 TEXT, sh_open_4 TEXT,
  cn_open_1 TEXT, cn_open_2 TEXT, cn_open_3 TEXT, cn_open_4 TEXT,
  shipment_return INTEGER, shipment_pudo TEXT
);

CREATE TABLE Pod (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  hawb_id TEXT, hawb TEXT, ssr TEXT, ssr_descript TEXT,
  p_name TEXT, p_date TEXT, p_time TEXT, p_note TEXT,
  datecre TEXT, timecre TEXT, send INTEGER, resend INTEGER,
  pu_id TEXT, time_mod TEXT, latitude TEXT, longitude TEXT,
  quality INTEGER, precision TEXT, signature TEXT
);

CREATE TABLE Gps_Loc (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  type TEXT, latitude TEXT, longitude TEXT, satellites TEXT,
  precision INTEGER, speed INTEGER, direction INTEGER,
  datecre TEXT, timecre TEXT, send INTEGER, resend INTEGER, time_ms INTEGER
);

CREATE TABLE Messages (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  type INTEGER, downloaded INTEGER, hawb_id TEXT, msg TEXT, read INTEGER,
  send_receive TEXT, msg_id INTEGER, send_receive_date TEXT, send_receive_time TEXT,
  delete_mark INTEGER
);

CREATE TABLE Manifest (
  m_id INTEGER, m_uploaded INTEGER, m_number TEXT, m_date_up TEXT,
  m_ship_count INTEGER, m_date_up_device TEXT, m_time_up_device TEXT, m_howMany INTEGER
);

CREATE TABLE job_status_que (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  id_shipment_calsara TEXT, job_status_message TEXT, job_status_status INTEGER,
  job_status_date TEXT, job_status_time TEXT,
  sent INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Err_Msg (deou TEXT, msg TEXT, quand TEXT);

CREATE TABLE Ssr_Driver (ssr_code TEXT, ssr_descript TEXT, ssr_type TEXT);

CREATE TABLE Translation (
  language TEXT NOT NULL, num INTEGER NOT NULL, msg TEXT,
  PRIMARY KEY (language, num)
);

-- A fresh install: no driver, no company/server, privacy policy not yet accepted.
INSERT INTO Gparam (Num, url, company_code, last_update, last_update_ssr, softversion, dbversion,
                    clean_start, offset_time, privacy_policy_accepted, permission_checked, countid)
VALUES (1, '', NULL, '01/01/1980', '01/01/1980', '1.0', '1', '1', 0, 0, 0, 1);

INSERT INTO Param (Num, DriverName, DriverLogin, DriverPswd, setup_pswd, language,
                   Gps, Keyb, pickup_hawb, pod2, modif_time, modif_date, allow_neighbour,
                   signature, signature_pic, picture, stamp_pic, mail_pic, neighbour_pic,
                   ssr_picture, hawb_validation_scan, size_picture, lock_message,
                   Sound_Messages, Sound_Jobs, Sound_Reminder, check_time, app_running, Msg_remind,
                   depot_active, depot_id, depot_name, depot_phone)
VALUES (1, '', '', '', NULL, 'EN',
        0, 0, 1, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 1, 0,
        NULL, NULL, NULL, '00:00:00', 0, 0,
        0, '0', '', '');

-- Texts by number (wqxs._traduct); other languages fall back to EN.
INSERT INTO Translation (language, num, msg) VALUES
  ('EN', 1, 'A new day has started. Delete the data of previous days?'),
  ('EN', 2, 'Status list updated'),
  ('EN', 4, 'Save the settings?'),
  ('EN', 5, 'Settings saved'),
  ('EN', 6, 'There are no jobs to do.'),
  ('EN', 8, 'No delivery sheet in the last 7 days.'),
  ('EN', 9, 'Delivery sheet'),
  ('EN', 11, 'Delete the delivery sheets and the shipments of today and before?'),
  ('EN', 12, 'Old data deleted.'),
  ('EN', 13, 'Reset'),
  ('EN', 14, 'Delivery sheet downloaded.'),
  ('EN', 15, 'Download this delivery sheet?'),
  ('EN', 16, 'Delivery sheets'),
  ('EN', 17, 'Accept all pickups?'),
  ('EN', 18, 'Accept this pickup?'),
  ('EN', 23, 'The time is not valid.'),
  ('EN', 24, 'Enter the time as HH:MM.'),
  ('EN', 30, 'Download the status list from the server?'),
  ('EN', 35, 'Call'),
  ('EN', 36, 'This is not a valid phone number.'),
  ('EN', 37, 'No job has been done yet.'),
  ('EN', 38, 'Done'),
  ('EN', 39, 'There are no incoming jobs.'),
  ('EN', 40, 'Incoming'),
  ('EN', 41, 'End the day and close the application?'),
  ('EN', 42, 'Exit'),
  ('EN', 43, 'Some PODs have not been sent yet.'),
  ('EN', 44, 'Send them now?'),
  ('EN', 45, 'PODs not sent'),
  ('EN', 46, 'Use the same POD as the last delivery?'),
  ('EN', 47, 'Same POD'),
  ('EN', 48, 'Use the same status as the last job?'),
  ('EN', 49, 'No data found.'),
  ('EN', 50, 'Closing, please wait...'),
  ('EN', 51, 'Sending the PODs, please wait...'),
  ('EN', 52, 'Incoming jobs'),
  ('EN', 53, 'Accept all'),
  ('EN', 54, 'Reset'),
  ('EN', 56, 'Tap a delivery sheet to download it.'),
  ('EN', 57, 'Enter the HAWB number'),
  ('EN', 58, 'Confirm this pickup?'),
  ('EN', 59, 'Pickup'),
  ('EN', 60, 'Picked up'),
  ('EN', 61, 'Not executed'),
  ('EN', 62, 'Same POD'),
  ('EN', 63, 'Accept'),
  ('EN', 64, 'Refuse'),
  ('EN', 66, 'Service'),
  ('EN', 67, 'Phone'),
  ('EN', 68, 'Contact'),
  ('EN', 69, 'Pieces'),
  ('EN', 70, 'Weight'),
  ('EN', 71, 'Special'),
  ('EN', 72, 'Note'),
  ('EN', 73, 'Delivery'),
  ('EN', 74, 'Pickup'),
  ('EN', 75, 'Shipper'),
  ('EN', 76, 'Consignee'),
  ('EN', 77, 'Customer'),
  ('EN', 78, 'Stamp'),
  ('EN', 79, 'Receiver name'),
  ('EN', 80, 'Restart the application to use the new language.'),
  ('EN', 91, 'Neighbour'),
  ('EN', 92, 'House no.'),
  ('EN', 93, 'House number'),
  ('EN', 95, 'Opening hours'),
  ('EN', 96, 'Time'),
  ('EN', 500, 'Yes'),
  ('EN', 501, 'No'),
  ('EN', 502, 'New day'),
  ('EN', 503, 'Settings'),
  ('EN', 505, 'Accept all'),
  ('EN', 506, 'Accept pickup'),
  ('EN', 508, 'This field is required.'),
  ('EN', 509, 'GPS'),
  ('EN', 510, 'Receiver name'),
  ('EN', 512, 'Time'),
  ('EN', 513, 'Status list'),
  ('EN', 521, 'No recent GPS position. The status was not saved.'),
  ('EN', 524, 'Proof of delivery'),
  ('EN', 525, 'Delivery sheets of the last 7 days'),
  ('EN', 530, 'Search'),
  ('EN', 531, 'Sort by screen order'),
  ('EN', 532, 'Sort by sheet order'),
  ('EN', 533, 'Sort by postcode'),
  ('EN', 534, 'Sort by HAWB'),
  ('EN', 535, 'Sort by name'),
  ('EN', 536, 'Settings'),
  ('EN', 544, 'Driver name'),
  ('EN', 547, 'Update status list'),
  ('EN', 548, 'More settings'),
  ('EN', 553, 'Delivery sheets'),
  ('EN', 555, 'To do'),
  ('EN', 556, 'Done'),
  ('EN', 557, 'Incoming'),
  ('EN', 559, 'Second POD field'),
  ('EN', 560, 'HAWB number required'),
  ('EN', 561, 'Allow time change'),
  ('EN', 562, 'Allow date change'),
  ('EN', 565, 'No valid answer from the server. Please try again.'),
  ('EN', 567, 'Language'),
  ('EN', 568, 'Messages'),
  ('EN', 570, 'Shipment details'),
  ('EN', 571, 'Allow delivery to a neighbour'),
  ('EN', 572, 'Signature'),
  ('EN', 573, 'Picture as signature'),
  ('EN', 574, 'Picture of the stamp'),
  ('EN', 575, 'Picture of mailbox delivery'),
  ('EN', 576, 'Picture of neighbour delivery'),
  ('EN', 580, 'Scan HAWB'),
  ('EN', 582, 'Login'),
  ('EN', 912, 'Return'),
  ('EN', 915, 'Please wait...'),
  ('EN', 916, 'Is this HAWB number correct?'),
  ('EN', 917, 'The HAWB number is too long (15 characters at most).'),
  ('EN', 918, 'Shipment not found.'),
  ('EN', 919, 'This shipment is already done.'),
  ('EN', 920, 'The HAWB number does not match.'),
  ('EN', 922, 'Shipment not found on the server.'),
  ('EN', 923, 'HAWB validation'),
  ('EN', 930, 'Scan shipment'),
  ('EN', 940, 'Picture'),
  ('EN', 941, 'No picture was taken.'),
  ('EN', 942, 'Signature'),
  ('EN', 943, 'Sign in the box below.'),
  ('EN', 944, 'Please sign first.'),
  ('EN', 945, 'Status'),
  ('EN', 946, 'Choose a status first.'),
  ('EN', 947, 'The date is not valid.'),
  ('EN', 948, 'Remark'),
  ('EN', 949, 'Reason for refusal'),
  ('EN', 950, 'Enter the reason for the refusal.'),
  ('EN', 1001, 'Pickup order'),
  ('EN', 1002, 'Pickup accepted'),
  ('EN', 1003, 'Pickup refused:'),
  ('EN', 1004, 'No messages'),
  ('EN', 1005, 'Reason'),
  ('EN', 1006, 'Refuse the pickup'),
  ('EN', 1007, 'Wrong password.'),
  ('EN', 1008, 'Password'),
  ('EN', 1009, 'New password'),
  ('EN', 1010, 'Repeat the new password'),
  ('EN', 1011, 'Change'),
  ('EN', 1012, 'The password has been changed.'),
  ('EN', 1013, 'The new passwords are empty or do not match.'),
  ('EN', 1014, 'OK'),
  ('EN', 1015, 'Change password'),
  ('EN', 1016, 'Sounds'),
  ('EN', 1017, 'Messages'),
  ('EN', 1018, 'Jobs'),
  ('EN', 1019, 'Reminder'),
  ('EN', 1020, 'Save'),
  ('EN', 1021, 'Cancel'),
  ('EN', 1022, 'Reset'),
  ('EN', 1023, 'Shipments'),
  ('EN', 1024, 'PODs'),
  ('EN', 1025, 'GPS positions'),
  ('EN', 1026, 'Delivery sheets'),
  ('EN', 1027, 'Status list'),
  ('EN', 1028, 'Delete all the data of:'),
  ('EN', 1029, 'Data deleted'),
  ('EN', 1030, 'Heartbeat interval'),
  ('EN', 1031, 'seconds'),
  ('EN', 1032, 'Reminder'),
  ('EN', 1033, 'new messages'),
  ('EN', 1034, 'incoming jobs'),
  ('EN', 1035, 'Maintenance'),
  ('EN', 1036, 'Pickup cancelled'),
  ('EN', 1037, 'Tap a kind to hear its sound, tap a sound to choose the next one.');
