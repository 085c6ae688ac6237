package com.norlelor.stonetablet_ex;

public final class R {
    public static final class array {
        public static final int setArrayColors=0x7f060000;
        public static final int setArrayFonts=0x7f060001;
        public static final int setArrayFontsValue=0x7f060002;
        public static final int setArrayColorsValue=0x7f060003;
        public static final int setArrayColorsIdValue=0x7f060004;
        public static final int setArraySounds=0x7f060005;
        public static final int setArraySoundsValue=0x7f060006;
        public static final int setArraySoundsIdStrValue=0x7f060007;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int itemColors=0x7f080000;
        public static final int groupColors=0x7f080001;
        public static final int itemColBlue=0x7f080002;
        public static final int itemColGreen=0x7f080003;
        public static final int itemColRed=0x7f080004;
        public static final int itemColYellow=0x7f080005;
        public static final int itemFonts=0x7f080006;
        public static final int groupFonts=0x7f080007;
        public static final int itemFntAncient=0x7f080008;
        public static final int itemFntFuture=0x7f080009;
        public static final int itemFntOutspace=0x7f08000a;
        public static final int itemSettings=0x7f08000b;
        public static final int itemSound=0x7f08000c;
        public static final int groupSounds=0x7f08000d;
        public static final int itemSndMute=0x7f08000e;
        public static final int itemSndWhisper=0x7f08000f;
        public static final int itemSndClear=0x7f080010;
        public static final int itemSndHarmony=0x7f080011;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class raw {
        public static final int clear=0x7f040000;
        public static final int harmony=0x7f040001;
        public static final int mute=0x7f040002;
        public static final int whisper=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int menuColor=0x7f050003;
        public static final int menuFont=0x7f050002;
        public static final int menuFontAncient=0x7f050006;
        public static final int menuFontFuture=0x7f050005;
        public static final int menuFontOutspace=0x7f050004;
        public static final int menuColorGreen=0x7f050007;
        public static final int menuColorRed=0x7f050008;
        public static final int menuColorBlue=0x7f050009;
        public static final int settings=0x7f05000a;
        public static final int summaryColor=0x7f05000b;
        public static final int summaryFont=0x7f05000c;
        public static final int menuColorYellow=0x7f05000d;
        public static final int menuSound=0x7f05000e;
        public static final int menuSoundMute=0x7f05000f;
        public static final int menuSoundWhisper=0x7f050010;
        public static final int menuSoundClear=0x7f050011;
        public static final int menuSoundHarmony=0x7f050012;
        public static final int summarySounds=0x7f050013;
    }
}
