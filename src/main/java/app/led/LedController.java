/*
 * Connects to an LED screen over a serial port and sends it control commands, as one shared
 * instance. init moves the work off the main thread when needed. From there, initPort and openPort
 * open /dev/ttyS1 at 9600 baud, and probePort sends a handshake and reads the reply. A reply
 * containing YES keeps the port in serialPort, sets isConnected and saves the device and baud rate
 * to preferences. sendCommand only writes when both serialPort and isConnected are set, so it
 * returns false until a handshake has succeeded.
 */
package app.led;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import lib.core.base.util.ThreadUtil;
import base.core.common.util.LogUtil;

import com.quavivex.serial.SerialPort;
import com.quavivex.serial.SerialPortHelper;

import java.io.InputStream;

public class LedController {

    /**
     * Lazy holder: the nested class, and with it the single instance, is initialized on the first
     * getInstance call, and the JVM's class initialization makes that creation happen once even
     * across threads.
     */
    private static class SingletonHolder {
        static LedController instance = new LedController();
    }

    public static LedController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Set only after a successful handshake, together with isConnected; a port whose probe fails
     * is never stored here.
     */
    private SerialPort serialPort;
    private boolean isConnected = false;
    /**
     * Written only when init ends without a connection; nothing in this class clears it.
     */
    private String errorMessage = null;

    private LedController() {

    }

    /**
     * 连接LED屏幕初始化
     */
    public void init(Context context) {
        // The probe blocks for at least a second, plus half a second more on success, so a call
        // from the main thread is handed to ThreadUtil.execute instead of waiting here. The
        // application context is passed on so the singleton does not hold the caller's context.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ThreadUtil.execute(() -> startInit(context.getApplicationContext()));
        } else {
            startInit(context.getApplicationContext());
        }
    }

    private void startInit(Context context) {
        initPort(context);
    }


    private void initPort(Context context) {
        openPort(context);
        // Success is judged from isConnected rather than openPort's return value. Both are true
        // only when probePort accepted the port.
        if (!isConnected) {
            errorMessage = "LED初始化失败：找不到正确串口";
            LogUtil.log(errorMessage);
        }
    }

    /**
     * 尝试在/dev/ttyS1以9600波特率连接LED屏幕，成功则保存配置
     */
    private boolean openPort(Context context) {
        // An exception from the SerialPort constructor, such as a port that cannot be opened,
        // lands in the catch and yields false, leaving isConnected false.
        try {
            boolean found = probePort(new SerialPort("/dev/ttyS1", 9600));
            if (found) {
                saveConfig(context, "/dev/ttyS1", 9600);
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void saveConfig(Context context, String device, int baudrate) {
        SharedPreferences ledSharedPreferences = context.getSharedPreferences("led_config", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = ledSharedPreferences.edit();
            editor.putString("led_device", device);
            editor.putInt("baudrate", baudrate);
            // apply writes the file "led_config" in the background without a result, so this
            // method gives no sign of whether the keys "led_device" and "baudrate" were stored.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过串口向LED屏幕发送握手命令，回复含YES则视为连接成功，否则返回false
     */
    private boolean probePort(SerialPort serialPort) {
        try {
            String cmd = "$001,01&";
            SerialPortHelper.sendRawCmd(serialPort, cmd);
            // The reply is read once after a fixed 1000 ms wait, so only bytes that arrived within
            // that window count toward finding YES.
            SystemClock.sleep(1000);
            String s = readResponse(serialPort);
            if (s != null && s.contains("YES")) {
                // The port and flag must be set before sendCommand("00") runs, because sendCommand
                // checks both and would otherwise send nothing. Its result is ignored, so a
                // missing "Y" reply to that command does not undo the connection.
                this.serialPort = serialPort;
                isConnected = true;
                sendCommand("00");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A port that does not answer is closed, so it leaves no file open.
        serialPort.close();
        return false;
    }

    private String readResponse(SerialPort serialPort) {
        try {
            InputStream inputStream = serialPort.getInputStream();
            int size;
            // The buffer is sized to whatever is already available. With nothing waiting, it has
            // length 0, read returns 0 and the method returns null.
            byte[] buffer = new byte[inputStream.available()];
            if ((size = inputStream.read(buffer)) > 0) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    // Each byte becomes one char with no charset decoding, which is enough for
                    // plain ASCII replies such as YES or Y.
                    result.append((char) buffer[i]);
                }
                return result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 串口发送控制命令
     */
    public boolean sendCommand(String cmd) {
        try {
            if (serialPort != null && isConnected) {
                // The handshake ends in '&', while commands end in '#'; for example,
                // sendCommand("00") sends "$001,00#".
                String command = "$001,%s#";
                SerialPortHelper.sendRawCmd(serialPort, String.format(command, cmd));
                SystemClock.sleep(500);
                // Success needs the whole reply, read 500 ms after sending, to be exactly "Y". A
                // longer reply or no reply at all returns false.
                if ("Y".equals(readResponse(serialPort))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
