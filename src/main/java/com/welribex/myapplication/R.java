package com.welribex.myapplication;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int black = 2131034186;
        public static final int purple_200 = 2131034342;
        public static final int purple_500 = 2131034343;
        public static final int purple_700 = 2131034344;
        public static final int teal_200 = 2131034363;
        public static final int teal_700 = 2131034364;
        public static final int white = 2131034442;

        private color() {
        }
    }

    public static final class drawable {

        public static final int ic_launcher = 2131165567;
        public static final int ic_launcher_background = 2131165568;
        public static final int ic_launcher_foreground = 2131165569;

        private drawable() {
        }
    }

    public static final class layout {

        public static final int main = 2131427693;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 2131624133;

        private string() {
        }
    }

    public static final class style {

        public static final int Theme_MyApplication = 2131689856;

        private style() {
        }
    }

    public static final class xml {

        public static final int backup_rules = 2131820547;
        public static final int data_extraction_rules = 2131820549;

        private xml() {
        }
    }
}
