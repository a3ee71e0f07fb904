// Stand-in for the B4A core library: Canvas drawing on a mutable bitmap, and BitmapWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    /** Text size in dip-like units (multiplied by the density), as B4A's Canvas does. */
    private static Paint paint(Typeface typeface, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
        return p;
    }

    public float MeasureStringHeight(String text, Typeface typeface, float size) {
        Rect r = new Rect();
        paint(typeface, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = paint(typeface, size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads an image from the assets (File.DirAssets) or from a folder. */
        public void Initialize(String dir, String fileName) {
            try (InputStream in = open(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) {
                    throw new RuntimeException("Error loading bitmap: " + fileName);
                }
                setObject(b);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        private static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(File.getDirAssets())) {
                try {
                    return BA.applicationContext.getAssets().open(fileName);
                } catch (IOException e) {
                    return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
                }
            }
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
