// Stand-in for the B4A runtime: base of the class modules (B4A "classes").
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        @Override
        public BA getBA() {
            return ba;
        }

        /** The BA of the activity that is in front for the owning module, else the class's own BA. */
        public BA getActivityBA() {
            if (ba == null) {
                return null;
            }
            BA owner = ba.processBA != null ? ba.processBA : ba;
            if (owner.sharedProcessBA != null && owner.sharedProcessBA.activityBA != null) {
                BA activityBA = owner.sharedProcessBA.activityBA.get();
                if (activityBA != null) {
                    return activityBA;
                }
            }
            return ba;
        }
    }
}
