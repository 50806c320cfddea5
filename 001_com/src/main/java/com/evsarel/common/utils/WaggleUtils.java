/*
 * Registers itself for accelerometer updates in the constructor. It calls the Shake callback
 * whenever the absolute value on any axis exceeds a threshold, evaluating at most one sample per
 * interval. Listening starts at construction, so the owner must call destory to stop the updates.
 * The setters can change the thresholds and the callback at any time.
 */
package com.evsarel.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇晃事件
 */

public class WaggleUtils implements SensorEventListener {

    SensorManager sensorManager;

    Shake shake; //检测到摇晃的监听事件

    /**
     * Compared against differences of System.currentTimeMillis, so the unit is milliseconds.
     */
    private int SHAKE_SHORTEST_TIME_INTERVAL = 5;//两次检测之间的最短时间间隔，默认为5

    /**
     * Compared with accelerometer readings in m/s²; gravity alone gives about 9.8, so 50 takes a
     * vigorous shake.
     */
    private int SHAKE_SHORTEST_SENSOR_VALUE = 50;//摇晃手机的灵敏度值为50

    private long lastShakeTime = 0;

    public WaggleUtils(Context context) {
        this(context, null);
    }


    public WaggleUtils(Context context, Shake shake) {
        this.shake = shake;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * 页面销毁代调用该方法
     */
    public void destory() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Listener Shake
     */
    public interface Shake {
        void shakeSucceed();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        int type = event.sensor.getType();

        // With an interval of 5 and the last sample at 1000 ms, an event at 1004 is skipped
        // without updating the timestamp, while one at 1006 is evaluated. The timestamp moves on
        // every evaluated sample, not only on shakes.
        if ((currentTime - lastShakeTime) > SHAKE_SHORTEST_TIME_INTERVAL) {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                lastShakeTime = currentTime;
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // One axis over the limit is enough; for example, x = -55 triggers with a
                // threshold of 50.
                if (Math.abs(x) > SHAKE_SHORTEST_SENSOR_VALUE
                        || Math.abs(y) > SHAKE_SHORTEST_SENSOR_VALUE
                        || Math.abs(z) > SHAKE_SHORTEST_SENSOR_VALUE) {
                    if (shake != null) {
                        shake.shakeSucceed();
                    }
                }
            }
        }
    }

    public void setShakeShortestTimeInterval(int shakeShortestTimeInterval) {
        this.SHAKE_SHORTEST_TIME_INTERVAL = shakeShortestTimeInterval;
    }

    /**
     * 灵敏度
     *
     * @param sensitivity 越小越灵敏
     */
    public void setSensitivity(int sensitivity) {
        this.SHAKE_SHORTEST_SENSOR_VALUE = sensitivity;
    }

    public void setShake(Shake shake) {
        this.shake = shake;
    }
}
