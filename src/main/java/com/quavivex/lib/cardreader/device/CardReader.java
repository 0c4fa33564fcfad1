/*
 * Finds and drives a card reader on a serial port. initForDevice picks the activation command,
 * starts a 10-second timeout on the main thread, then probes ports on the calling thread: first
 * the cached port, then /dev/ttyS2, then every port at each listed baud rate. The first port that
 * answers the command with AA01FE is kept, and a background thread polls it once a second and
 * posts a CardNumberEvent for each card reply. The flags are shared by the probing thread, the
 * read thread and the timer, which ends the process if no AA01FE has been seen.
 */
package com.quavivex.lib.cardreader.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import base.core.common.event.card.CardNumberEvent;
import lib.common.app.util.CommonUtils;
import base.core.common.util.LogUtil;
import lib.core.base.util.manager.ReaderStateManager;

import com.quavivex.serial.SerialPort;
import com.quavivex.serial.SerialPortFinder;
import com.quavivex.serial.SerialPortHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class CardReader {
    private static final String TAG = "CardReader";
    /**
     * Set only by tryPort once a port answers; the read thread reads from this port.
     */
    private SerialPort serialPort;

    private CardReadThread readThread;

    private boolean stopRequested = false;
    /**
     * Set by an AA01FE reply, either during probing or later in the read thread; isReady and the
     * timeout both read it.
     */
    private boolean cardPresent = false;

    /**
     * Cleared when a port answers or when the full scan fails; it stays true if no serial devices
     * are listed at all.
     */
    private boolean initPending = true;

    /**
     * The holder class creates the single instance on first use, and class initialization runs
     * only once.
     */
    public static CardReader getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CardReader instance = new CardReader();
    }

    /**
     * 此处给出常用的波特率值
     */
    private int[] baudRates = {115200, 9600};

    /**
     * Replaced in initForDevice before any port is tried; it is sent on every probe and whenever
     * the read thread sees a 444B313030 or 444B32 reply.
     */
    private String activateCommand = "AA0495FF0802";

    private CardReader() {
    }

    /**
     * True only once a port has answered; a failed scan clears initPending but leaves cardPresent
     * false, so this stays false.
     */
    public boolean isReady() {
        return !initPending && cardPresent;
    }

    private void handleFault() {
        LogUtil.show("设备故障，请重启应用或联系客服！");
        // The process is killed one second after the message is shown, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            android.os.Process.killProcess(android.os.Process.myPid());
        }, 1000);
    }

    private void startReadThread() {
        readThread = new CardReadThread();
        readThread.start();
    }

    private class CardReadThread extends Thread {
        @Override
        public void run() {
            // Each pass reads whatever bytes are waiting, acts on the reply and sleeps for one
            // second; exceptions are printed and the loop keeps going.
            while (!stopRequested && !isInterrupted()) {
                try {
                    String result = readResponse(serialPort);
                    if (result != null) {
                        if ("AA01FE".equals(result)) {
                            cardPresent = true;
                        } else {
                            if (result.startsWith("AA0501")) {
                                ReaderStateManager.getInstance().onCardRead();
                                byte[] rxbytes = SerialPortHelper.hexStringToBytes(result.substring(6, 14));
                                String hexNum = CommonUtils.bytesToHex(rxbytes, 0, rxbytes.length);
                                // The eight hex digits after the six-character prefix are parsed
                                // base 16 into a long, so four bytes always fit: 0012D687 gives
                                // 1234567, which %010d pads to 0001234567.
                                long decimalNum = Long.parseLong(hexNum, 16);
                                String cardNumber = String.format(Locale.getDefault(), "%010d", decimalNum);
                                EventBus.getDefault().post(new CardNumberEvent(cardNumber));
                            } else if (result.startsWith("444B313030") || result.startsWith("444B32")) {
                                /*发送激活卡片命令*/
                                SerialPortHelper.sendCmd(serialPort, activateCommand);
                            }
                        }
                    }
                    SystemClock.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tried at 115200 only; unlike a port found by the scan, it is not written to the cache.
     */
    private boolean tryDefaultPort() {
        boolean result = false;
        try {
            String devicePath = "/dev/ttyS2";
            int baudrate = 115200;
            SerialPort port = new SerialPort(devicePath, baudrate);
            result = tryPort(port);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the caller's thread and blocks, because every tryPort waits one second: five ports
     * at two baud rates take about ten seconds.
     */
    private void initReader(Context context) {
        /* 首先判断本地缓存中有没有保存串口及波特率，有则直接打开串口并尝试激活 */
        boolean result = tryCachedPort(context);
        if (result) {
            return;
        }
        result = tryDefaultPort();
        if (result) {
            return;
        }
        boolean success = false;
        String[] allDevicesPath = SerialPortFinder.getAllDevicesPath();
        if (allDevicesPath.length == 0) {
            LogUtil.show("读卡器初始化失败：找不到串口设备");
        } else {
            /* 依次以各波特率尝试所有串口，跳过 /dev/ttyS1 */
            baseLoop:
            for (int j = 0; j < baudRates.length; j++) {
                int baudrate = baudRates[j];
                for (String path : allDevicesPath) {
                    try {
                        // The scan never opens /dev/ttyS1.
                        if (path.equals("/dev/ttyS1")) {
                            continue;
                        }
                        SerialPort port = new SerialPort(path, baudrate);
                        success = tryPort(port);
                        if (success) {
                            savePort(context, path, baudrate);
                            // The labeled break leaves both loops at the first success, so only
                            // that port and baud rate are saved.
                            break baseLoop;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "---->NFC读卡器串口打开失败:" + e.getMessage());
                    }
                }
            }
            // Reached when no port answered; clearing initPending lets callers stop waiting, but
            // the timer will still end the process.
            if (!cardPresent) {
                initPending = false;
                LogUtil.show("读卡器初始化失败");
            }
        }
    }

    /**
     * Returns null when the cached device is missing or empty, when the baud rate is missing (-1),
     * or when the port fails to open.
     */
    private SerialPort loadSavedPort(Context context) {
        try {
            String device;
            int baudRate;
            SharedPreferences settings = context.getSharedPreferences("nfc_card_config", Context.MODE_PRIVATE);
            device = settings.getString("nfc_device", null);
            if (device == null || device.isEmpty()) {
                return null;
            }
            baudRate = settings.getInt("baudrate", -1);
            if (baudRate == -1) {
                return null;
            }
            return new SerialPort(device, baudRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void initForDevice(Context context, DeviceType deviceType) {
        if (deviceType == DeviceType.HANDSET) {
            activateCommand = "AA0495FF0802";
        } else {
            activateCommand = "AA0495FF0801";
        }
        // The timer is created and started on the main looper, so its callbacks run there while
        // probing goes on in this thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            InitTimeoutTimer timer = new InitTimeoutTimer();
            timer.start();
        });
        initReader(context.getApplicationContext());
    }

    public boolean isInitPending() {
        return initPending;
    }

    private boolean tryCachedPort(Context context) {
        SerialPort cachedSerialPort = loadSavedPort(context);
        if (cachedSerialPort != null) {
            return tryPort(cachedSerialPort);
        }
        return false;
    }

    private void savePort(Context context, String path, int baudrate) {
        SharedPreferences settings = context.getSharedPreferences("nfc_card_config", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("nfc_device", path);
            editor.putInt("baudrate", baudrate);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On a match the port becomes the reader's port and the read thread starts, and that port is
     * not closed.
     */
    private boolean tryPort(SerialPort serial) {
        try {
            SerialPortHelper.sendCmd(serial, activateCommand);
            SystemClock.sleep(1000);
            // readResponse returns null when nothing has arrived within the second, and null fails
            // the equals check.
            String response = readResponse(serial);
            if ("AA01FE".equals(response)) {
                this.serialPort = serial;
                this.initPending = false;
                this.cardPresent = true;
                startReadThread();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A port that does not answer is closed, so each try leaves no file open.
        serial.close();
        return false;
    }


    private String readResponse(SerialPort serial) {
        try {
            InputStream in = serial.getInputStream();
            // The buffer is sized to the bytes already waiting; with none, read gets an empty
            // array and returns 0, so null is returned.
            byte[] buffer = new byte[in.available()];
            int recvLength = in.read(buffer);
            if (recvLength > 0) {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < recvLength; i++) {
                    // Each byte becomes two uppercase hex digits, so bytes 0xAA 0x01 0xFE give
                    // AA01FE.
                    s.append(String.format("%02x", buffer[i]).toUpperCase());
                }
                return s.toString();
            }else{
                Log.v(TAG, "---读卡器读取串口数据: null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    class InitTimeoutTimer extends CountDownTimer {

        InitTimeoutTimer() {
            // Runs 10 s in total with ticks every 2 s; the ticks are ignored and only onFinish
            // acts.
            super(10000, 2000);
        }

        @Override
        public void onTick(long l) {
            /*此处不做处理*/
        }

        @Override
        public void onFinish() {
            // Ends the process if no AA01FE has been seen by the deadline, even when init has
            // already given up.
            if (!cardPresent) {
                handleFault();
            }

        }
    }
}
