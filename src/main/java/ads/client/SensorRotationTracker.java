/*
 * Turns rotation-vector sensor events into a 3x3 rotation matrix. Each matrix is remapped for the
 * display's current rotation, transposed, and copied into a shared array under a lock, after which
 * the optional listener is notified. Readers take a copy through copyRotationMatrix. stopListening
 * unregisters the listener and posts a ClearSensorTask on the handler, so it only acts while the
 * handler field is set.
 */
package ads.client;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import javax.annotation.concurrent.GuardedBy;

public final class SensorRotationTracker
  implements SensorEventListener
{
  public Handler handler;
  public SensorUpdateListener listener;
  public final SensorManager sensorManager;
  public final Display display;
  @GuardedBy("sensorThreadLock")
  public float rotationMatrix[];
  /**
   * Scratch matrices that are used only inside onSensorChanged, outside the lock.
   */
  public final float rawMatrix[];
  public final float remappedMatrix[];
  public final Object lock;
  
  public final void stopListening()
  {
    // After one stop the handler is null, so a second call returns at once.
    if (handler == null) {
      return;
    }
    sensorManager.unregisterListener(this);
    // The clear task runs on the handler's thread after sensor events have been unregistered.
    handler.post(new ClearSensorTask());
    handler = null;
  }
  
  /**
   * Returns false until a first matrix exists. The caller's array must hold at least 9 floats.
   */
  public final boolean copyRotationMatrix(float matrix[])
  {
    synchronized (lock)
    {
      if (rotationMatrix == null) {
        return false;
      }
      System.arraycopy(rotationMatrix, 0, matrix, 0, rotationMatrix.length);
      return true;
    }
  }
  
  public SensorRotationTracker(Context context)
  {
    sensorManager = ((SensorManager)context.getSystemService("sensor"));
    display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    rawMatrix = new float[9];
    remappedMatrix = new float[9];
    lock = new Object();
  }
  
  public final void onSensorChanged(SensorEvent event)
  {
    float[] values = event.values;
    // An all-zero vector is skipped, so it never replaces the last good matrix.
    if ((values[0] == 0.0F) && (values[1] == 0.0F) && (values[2] == 0.0F)) {
      return;
    }
    synchronized (lock)
    {
      if (rotationMatrix == null) {
        rotationMatrix = new float[9];
      }
    }
    SensorManager.getRotationMatrixFromVector(rawMatrix, values);
    // Display rotations 1, 2 and 3 (90, 180 and 270 degrees) remap the axes; rotation 0 or any
    // other value copies the matrix unchanged.
    switch (display.getRotation())
    {
    default: 
      System.arraycopy(rawMatrix, 0, remappedMatrix, 0, 9); break;
    case 1: 
      SensorManager.remapCoordinateSystem(rawMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix); break;
    case 2: 
      SensorManager.remapCoordinateSystem(rawMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix); break;
    case 3: 
      SensorManager.remapCoordinateSystem(rawMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix); break;
    }
    // Swapping the pairs 1/3, 2/6 and 5/7 transposes the row-major 3x3 matrix. For example, row 0
    // column 1 (index 1) trades places with row 1 column 0 (index 3).
    swapMatrixValues(1, 3);
    swapMatrixValues(2, 6);
    swapMatrixValues(5, 7);
    synchronized (lock)
    {
      // Only this final copy happens under lock, so readers never see a partly built matrix.
      System.arraycopy(remappedMatrix, 0, rotationMatrix, 0, 9);
    }
    // The field is read into a local once, so it cannot turn null between the check and the call.
    SensorUpdateListener listener = this.listener;
    if (listener != null) {
      listener.onSensorUpdate();
    }
  }
  
  public final void swapMatrixValues(int first, int second)
  {
    float tempF = remappedMatrix[first];
    remappedMatrix[first] = remappedMatrix[second];
    remappedMatrix[second] = tempF;
  }
  
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
