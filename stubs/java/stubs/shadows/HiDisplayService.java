/*
 * Stand-in for the box's "HiDisplay" display service (a vendor system service), which a host has
 * not. It keeps the display settings it is given (output region, picture levels, mode, output,
 * size...) and reads them back, so the display screens show what they set. It speaks both
 * interfaces the app uses under that name: com.melrovo.binder.IDisplayManager (through
 * DisplayManagerClient) and com.selnelor.display.proxy.HiDisplayManager (through HiDisplayClient);
 * both see the one display. ShadowHiDisplayServiceManager hands it out for
 * ServiceManager.getService("HiDisplay").
 */
package stubs.shadows;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.melrovo.binder.DisplayConfig;
import com.melrovo.binder.DisplayManagerStub;
import com.selnelor.display.proxy.DisplayParams;
import com.selnelor.display.proxy.HiDisplayManagerStub;

import java.util.HashMap;
import java.util.Map;

public class HiDisplayService extends Binder {

    static final String DISPLAY_MANAGER = "com.selnelor.android.IHiDisplayManager";
    static final String HI_DISPLAY_MANAGER = HiDisplayManagerStub.descriptor;

    private static final Map<String, Integer> DEFAULTS = new HashMap<String, Integer>();
    static {
        DEFAULTS.put("Width", 1920);
        DEFAULTS.put("Height", 1080);
        DEFAULTS.put("DisplayWidth", 1920);
        DEFAULTS.put("DisplayHeight", 1080);
        DEFAULTS.put("RefreshRate", 60);
        DEFAULTS.put("Dpi", 320);
        DEFAULTS.put("Brightness", 50);
        DEFAULTS.put("Contrast", 50);
        DEFAULTS.put("Saturation", 50);
        DEFAULTS.put("Hue", 50);
        DEFAULTS.put("Sharpness", 50);
        DEFAULTS.put("DisplayCount", 1);
        DEFAULTS.put("DisplayDepth", 32);
        DEFAULTS.put("MaxLayers", 4);
        DEFAULTS.put("ActiveLayers", 1);
        DEFAULTS.put("LayerCount", 1);
        DEFAULTS.put("PowerState", 1);
        DEFAULTS.put("State", 1);
        DEFAULTS.put("Enabled", 1);
    }

    private final Map<String, Integer> values = new HashMap<String, Integer>();
    private final Rect region = new Rect();

    synchronized int set(String key, int value) {
        values.put(key, value);
        return 0;
    }

    synchronized int get(String key) {
        Integer v = values.get(key);
        if (v == null) {
            v = DEFAULTS.get(key);
        }
        return v == null ? 0 : v;
    }

    synchronized int setRect(int left, int top, int right, int bottom) {
        region.set(left, top, right, bottom);
        return 0;
    }

    synchronized Rect getRect() {
        return new Rect(region);
    }

    private final DisplayManagerStub displayManager = new DisplayManagerStub() {

        @Override
        public IBinder asBinder() {
            return HiDisplayService.this;
        }

        @Override
        public int getActiveLayers() {
            return get("ActiveLayers");
        }

        @Override
        public int getAspect() {
            return get("Aspect");
        }

        @Override
        public int getBrightness() {
            return get("Brightness");
        }

        @Override
        public DisplayConfig getConfig() {
            return new DisplayConfig();
        }

        @Override
        public int getConfigAt(int paramInt) {
            return get("ConfigAt" + paramInt);
        }

        @Override
        public int getContrast() {
            return get("Contrast");
        }

        @Override
        public Rect getDisplayRect() {
            return getRect();
        }

        @Override
        public int getDpi() {
            return get("Dpi");
        }

        @Override
        public int getFlags() {
            return get("Flags");
        }

        @Override
        public int getGamma() {
            return get("Gamma");
        }

        @Override
        public int getHeight() {
            return get("Height");
        }

        @Override
        public int getHue() {
            return get("Hue");
        }

        @Override
        public int getMaxLayers() {
            return get("MaxLayers");
        }

        @Override
        public int getMode() {
            return get("Mode");
        }

        @Override
        public int getOrientation() {
            return get("Orientation");
        }

        @Override
        public int getOutput() {
            return get("Output");
        }

        @Override
        public int getOverscan() {
            return get("Overscan");
        }

        @Override
        public int getParam(int paramInt) {
            return get("Param" + paramInt);
        }

        @Override
        public int getPixelFormat() {
            return get("PixelFormat");
        }

        @Override
        public int getRefreshRate() {
            return get("RefreshRate");
        }

        @Override
        public int getRotation() {
            return get("Rotation");
        }

        @Override
        public int getSaturation() {
            return get("Saturation");
        }

        @Override
        public int getSharpness() {
            return get("Sharpness");
        }

        @Override
        public int getState() {
            return get("State");
        }

        @Override
        public int getWidth() {
            return get("Width");
        }

        @Override
        public int setAspect(int paramInt) {
            return set("Aspect", paramInt);
        }

        @Override
        public int setBrightness(int paramInt) {
            return set("Brightness", paramInt);
        }

        @Override
        public int setContrast(int paramInt) {
            return set("Contrast", paramInt);
        }

        @Override
        public int setDimension(int paramInt1, int paramInt2) {
            set("Width", paramInt1);
            return set("Height", paramInt2);
        }

        @Override
        public int setEnabled(boolean paramBoolean) {
            return set("Enabled", paramBoolean ? 1 : 0);
        }

        @Override
        public int setFlags(int paramInt) {
            return set("Flags", paramInt);
        }

        @Override
        public int setGamma(int paramInt) {
            return set("Gamma", paramInt);
        }

        @Override
        public int setHue(int paramInt) {
            return set("Hue", paramInt);
        }

        @Override
        public int setLayerParam(int paramInt1, int paramInt2) {
            return set("LayerParam" + paramInt1, paramInt2);
        }

        @Override
        public int setLevel(int paramInt) {
            return set("Level", paramInt);
        }

        @Override
        public int setMode(int paramInt) {
            return set("Mode", paramInt);
        }

        @Override
        public int setOutput(int paramInt) {
            return set("Output", paramInt);
        }

        @Override
        public int setRegion(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
            return setRect(paramInt1, paramInt2, paramInt3, paramInt4);
        }

        @Override
        public int setRotation(int paramInt) {
            return set("Rotation", paramInt);
        }

        @Override
        public int setSaturation(int paramInt) {
            return set("Saturation", paramInt);
        }

        @Override
        public int setSharpness(int paramInt) {
            return set("Sharpness", paramInt);
        }
    };

    private final HiDisplayManagerStub hiDisplayManager = new HiDisplayManagerStub() {

        @Override
        public IBinder asBinder() {
            return HiDisplayService.this;
        }

        @Override
        public int getBrightnessLevel(int destination) {
            return get("Brightness");
        }

        @Override
        public int getBrightness() {
            return get("Brightness");
        }

        @Override
        public int getContrastLevel(int destination) {
            return get("Contrast");
        }

        @Override
        public int getContrast() {
            return get("Contrast");
        }

        @Override
        public int getSaturationLevel(int destination) {
            return get("Saturation");
        }

        @Override
        public int getSaturation() {
            return get("Saturation");
        }

        @Override
        public int getColorParam(int cmd, int source) {
            return get("ColorParam" + cmd + "," + source);
        }

        @Override
        public int setContrastRange(int min, int max) {
            set("ContrastMin", min);
            return set("ContrastMax", max);
        }

        @Override
        public int setSaturationRange(int min, int max) {
            set("SaturationMin", min);
            return set("SaturationMax", max);
        }

        @Override
        public int getHue() {
            return get("Hue");
        }

        @Override
        public int getHueLevel(int destination) {
            return get("Hue");
        }

        @Override
        public int getGamma() {
            return get("Gamma");
        }

        @Override
        public int getGammaLevel(int destination) {
            return get("Gamma");
        }

        @Override
        public int getSharpness() {
            return get("Sharpness");
        }

        @Override
        public int getSharpnessLevel(int destination) {
            return get("Sharpness");
        }

        @Override
        public int getNoiseReduction() {
            return get("NoiseReduction");
        }

        @Override
        public int getNoiseLevel(int destination) {
            return get("Noise");
        }

        @Override
        public int setDisplayMode(int destination) {
            return set("Mode", destination);
        }

        @Override
        public int setDisplayRegion(int format, int aspectRatio, int top, int left) {
            return setRect(format, aspectRatio, top, left);
        }

        @Override
        public Rect getDisplayRect() {
            return getRect();
        }

        @Override
        public int getOverscan() {
            return get("Overscan");
        }

        @Override
        public int getOverscanLevel(int destination) {
            return get("Overscan");
        }

        @Override
        public int getRefreshRate() {
            return get("RefreshRate");
        }

        @Override
        public int getRefreshRateLevel(int destination) {
            return get("RefreshRate");
        }

        @Override
        public int getAspectRatio() {
            return get("AspectRatio");
        }

        @Override
        public int getAspectRatioLevel(int destination) {
            return get("AspectRatio");
        }

        @Override
        public int getColorTemperature() {
            return get("ColorTemperature");
        }

        @Override
        public int getColorTemperatureLevel(int destination) {
            return get("ColorTemperature");
        }

        @Override
        public int getOutputFormat(int type) {
            return get("OutputFormat" + type);
        }

        @Override
        public DisplayParams getHdrInfo() {
            return null;
        }

        @Override
        public int getSignalStatus() {
            return get("SignalStatus");
        }

        @Override
        public int getSignalLevel(int destination) {
            return get("Signal");
        }

        @Override
        public int getEdid() {
            return get("Edid");
        }

        @Override
        public int getEdidBlock(int destination) {
            return get("EdidBlock" + destination);
        }

        @Override
        public int getPowerState() {
            return get("PowerState");
        }

        @Override
        public int setPowerState(int destination) {
            return set("PowerState", destination);
        }

        @Override
        public int getDisplayCount() {
            return get("DisplayCount");
        }

        @Override
        public int getDisplayFlags() {
            return get("DisplayFlags");
        }

        @Override
        public int getPortType() {
            return get("PortType");
        }

        @Override
        public int getLayerCount() {
            return get("LayerCount");
        }

        @Override
        public int setEnabled(boolean enable) {
            return set("Enabled", enable ? 1 : 0);
        }

        @Override
        public int getVsyncStatus() {
            return get("VsyncStatus");
        }

        @Override
        public Rect getWorkArea() {
            return new Rect(0, 0, get("DisplayWidth"), get("DisplayHeight"));
        }

        @Override
        public int getDeviceId() {
            return get("DeviceId");
        }

        @Override
        public int getPanelMode() {
            return get("PanelMode");
        }

        @Override
        public int getPanelType() {
            return get("PanelType");
        }

        @Override
        public int getDisplayWidth() {
            return get("DisplayWidth");
        }

        @Override
        public int getDisplayHeight() {
            return get("DisplayHeight");
        }

        @Override
        public int getDisplayDepth() {
            return get("DisplayDepth");
        }
    };

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        if (DISPLAY_MANAGER.equals(descriptor)) {
            return displayManager;
        }
        if (HI_DISPLAY_MANAGER.equals(descriptor)) {
            return hiDisplayManager;
        }
        return null;
    }
}
