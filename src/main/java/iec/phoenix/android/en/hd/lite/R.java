package iec.phoenix.android.en.hd.lite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alevelnummimg2=0x7f020000;
        public static final int back=0x7f020001;
        public static final int back400=0x7f020002;
        public static final int back854=0x7f020003;
        public static final int barriersimg=0x7f020004;
        public static final int effectimg=0x7f020005;
        public static final int effectimg2=0x7f020006;
        public static final int effectimg3=0x7f020007;
        public static final int exit=0x7f020008;
        public static final int feng=0x7f020009;
        public static final int feng2=0x7f02000a;
        public static final int gameback1=0x7f02000b;
        public static final int gameback2=0x7f02000c;
        public static final int gameback3=0x7f02000d;
        public static final int gameback4=0x7f02000e;
        public static final int gameback5=0x7f02000f;
        public static final int gamebackground_1=0x7f020010;
        public static final int gamebackground_2=0x7f020011;
        public static final int gamebackground_3=0x7f020012;
        public static final int gamemenu=0x7f020013;
        public static final int gameover=0x7f020014;
        public static final int huo=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int iec_banner=0x7f020017;
        public static final int item=0x7f020018;
        public static final int itemimg=0x7f020019;
        public static final int jindu1=0x7f02001a;
        public static final int jindu2=0x7f02001b;
        public static final int levelimg=0x7f02001c;
        public static final int levelnummimg=0x7f02001d;
        public static final int levelnummimg2=0x7f02001e;
        public static final int loadbackimg=0x7f02001f;
        public static final int loading=0x7f020020;
        public static final int loadingimg=0x7f020021;
        public static final int loadkuang=0x7f020022;
        public static final int logo1=0x7f020023;
        public static final int logo2=0x7f020024;
        public static final int mainback=0x7f020025;
        public static final int mainback400=0x7f020026;
        public static final int mainback854=0x7f020027;
        public static final int menubird=0x7f020028;
        public static final int menustr=0x7f020029;
        public static final int overback=0x7f02002a;
        public static final int overbird=0x7f02002b;
        public static final int phoeniximg=0x7f02002c;
        public static final int phoeniximg2=0x7f02002d;
        public static final int select=0x7f02002e;
        public static final int shitou=0x7f02002f;
        public static final int shixiao=0x7f020030;
        public static final int softl=0x7f020031;
        public static final int softr=0x7f020032;
        public static final int stagebackground=0x7f020033;
        public static final int stagebackground400=0x7f020034;
        public static final int stagebackground854=0x7f020035;
        public static final int stagelight=0x7f020036;
        public static final int title=0x7f020037;
        public static final int volume=0x7f020038;
        public static final int yunxiao=0x7f020039;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int phoenix=0x7f040000;
    }
    public static final class string {
        public static final int admob_id=0x7f050000;
        public static final int app_name=0x7f050002;
        public static final int hello=0x7f050001;
        public static final int startapp_appid=0x7f050004;
        public static final int startapp_devid=0x7f050003;
    }
}
