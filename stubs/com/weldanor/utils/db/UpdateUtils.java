// Stand-in for the maker's library class com.weldanor.utils.db.UpdateUtils, written from its callers.
package com.weldanor.utils.db;

import android.content.Context;

public final class UpdateUtils {
    private UpdateUtils() {
    }

    /** The installed application, as far as its resources are concerned. */
    public static final class Application {
        private final String packagePath;

        private Application(String packagePath) {
            this.packagePath = packagePath;
        }

        public static Application fromContext(Context context) {
            return new Application(context.getPackageName());
        }

        /** The package whose resources (drawables q<id>) hold the question pictures. */
        public String getPackagePath() {
            return packagePath;
        }
    }
}
