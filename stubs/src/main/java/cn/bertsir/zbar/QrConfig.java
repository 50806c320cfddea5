// Stand-in for zBarLibary's QrConfig (not served): the scan screen's settings, built with QrConfig.Builder.
package cn.bertsir.zbar;

/**
 * The stand-in scan screen has no camera preview, so it shows only the title and the description; the
 * other settings (scan line, zoom, sound, album, orientation, engines) are accepted and have nothing to act on.
 */
public class QrConfig {
    String titleText;
    int titleBackgroudColor;
    int titleTextColor;
    String desText;
    boolean showTitle;
    boolean showDes;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            config.titleBackgroudColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder setDesText(String text) {
            config.desText = text;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            config.showTitle = show;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.showDes = show;
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanType(int type) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setShowZoom(boolean show) {
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            return this;
        }

        public Builder setFingerZoom(boolean finger) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            return this;
        }

        public Builder setOpenAlbumText(String text) {
            return this;
        }

        public Builder setLooperScan(boolean looper) {
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
