/*
 * Keeps one shared instance whose numeric tuning fields are read and written directly. The
 * person_push flag is held through MmkvUtilSI under that key rather than in a field.
 */
package app.prefs;

import com.calbevo.superpower.scan.king.util.MmkvUtilSI;

/** Singleton holding tuning values and the "person_push" preference. */
public class SettingsStore {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile SettingsStore instance;

    public double highLimit = 35;
    public double lowLimit = 26;
    public int sampleCount = 30;
    public double scaleMin = 1.1;
    public double scaleMax = 1.2;
    public double scaleStep = 1.4;
    public int pageSize = 20;
    public float strokeWidth = 5;
    public Boolean isRiskClick = false;
    public boolean isDecode = false;

    /**
     * Locks only while instance is still null. The second check stops two racing threads from each
     * creating an instance.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    public double getScaleStep() {
        return scaleStep;
    }

    public void setScaleMin(double scaleMin) {
        this.scaleMin = scaleMin;
    }

    public void setScaleStep(double scaleStep) {
        this.scaleStep = scaleStep;
    }

    /**
     * Writes straight through to MmkvUtilSI, so the value is not held by this object; isPersonPush
     * reads it back under the same key.
     */
    public void setPersonPush(boolean personPush) {
        MmkvUtilSI.set("person_push", personPush);
    }

    public boolean isPersonPush() {
        return MmkvUtilSI.getBoolean("person_push");
    }

    public void setScaleMax(double scaleMax) {
        this.scaleMax = scaleMax;
    }
}
