// Stand-in for the Motion library's ParallaxImageView, which no registry here serves: an ImageView
// with only what the app calls, shifting its image a little as the device tilts.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView implements SensorEventListener
{
    /** Pixels moved for each m/s^2 of gravity along an axis. */
    private static final float SHIFT_PER_TILT = 2f;

    public ParallaxImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void registerSensorManager()
    {
        SensorManager sensorManager = sensorManager();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterSensorManager()
    {
        sensorManager().unregisterListener(this);
    }

    private SensorManager sensorManager()
    {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        setTranslationX(-event.values[0] * SHIFT_PER_TILT);
        setTranslationY(event.values[1] * SHIFT_PER_TILT);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
}
