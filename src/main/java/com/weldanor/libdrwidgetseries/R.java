package com.weldanor.libdrwidgetseries;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int objasnienia = 2131230861;
        public static final int rr = 2131230894;
        public static final int r_lep_icon = 2131230880;
        public static final int r_nis_icon = 2131230881;
        public static final int r_pes_icon = 2131230883;
        public static final int r_interakcje_icon = 2131230879;
        public static final int r_icd9_icon = 2131230878;
        public static final int r_drwidget_icd10_icon = 2131230875;
        public static final int pobierz_opisy = 2131230862;
        public static final int polecane = 2131230863;
        public static final int tlo_ustawien = 2131230903;
        public static final int ic_aktualizuj = 2131230827;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755074;

        private string() {
        }
    }

    public static final class layout {
        public static final int recommended_item = 2131492952;
        public static final int f_about_drwidget_section_new = 2131492900;

        private layout() {
        }
    }

    public static final class id {
        public static final int refTitle = 2131296507;
        public static final int bExplains = 2131296344;
        public static final int bDescr = 2131296342;
        public static final int bRate = 2131296349;
        public static final int bLicense = 2131296348;
        public static final int bAbout = 2131296338;
        public static final int tvCaption = 2131296609;
        public static final int bInfo = 2131296346;
        public static final int extraText = 2131296419;
        public static final int bHelp = 2131296345;
        public static final int bDoUpdate = 2131296343;
        public static final int bRecommended = 2131296350;
        public static final int appNameAndVersion = 2131296331;
        public static final int dbText = 2131296392;
        public static final int refText = 2131296506;
        public static final int ivIcon = 2131296444;
        public static final int dbTitle = 2131296393;
        public static final int tvNameApp = 2131296610;

        private id() {
        }
    }
}
