package com.welrovan.theme;

/**
 * A theme's calendar icon layout (its calendar_cfg.json): how the day of the month and the weekday
 * are drawn on the calendar app's icon.
 */
public class CalendarCfg {
    private Cfg day;
    private Cfg week;

    public Cfg getDay() {
        return day;
    }

    public void setDay(Cfg day) {
        this.day = day;
    }

    public Cfg getWeek() {
        return week;
    }

    public void setWeek(Cfg week) {
        this.week = week;
    }

    /** One text of the icon: size (sp), colour, font file in the theme, centring, position as fractions. */
    public static class Cfg {
        private final int textSize;
        private final int textColor;
        private final String textFont;
        private final boolean centerX;
        private final boolean centerY;
        private final float x;
        private final float y;

        public Cfg(int textSize, int textColor, String textFont, boolean centerX, boolean centerY, float x, float y) {
            this.textSize = textSize;
            this.textColor = textColor;
            this.textFont = textFont;
            this.centerX = centerX;
            this.centerY = centerY;
            this.x = x;
            this.y = y;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getTextColor() {
            return textColor;
        }

        public String getTextFont() {
            return textFont;
        }

        public boolean getCenterX() {
            return centerX;
        }

        public boolean getCenterY() {
            return centerY;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
