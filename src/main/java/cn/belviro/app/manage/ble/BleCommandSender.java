/*
 * Sends one text command to a Bluetooth LE device by address and reports the outcome through
 * BleCallback. send first resets any earlier connection and then connects; the GATT callback
 * drives the remaining steps in order: discover services, pick a writable and a notifying
 * characteristic, enable notifications when possible, then write the UTF-8 command bytes. The
 * pending command field works as a once-only guard: fail and a successful write both clear it, so
 * at most one success or error is reported per send. Every callback ignores events from any GATT
 * other than the current one, so events from a released connection do not reach the callback.
 */
package cn.belviro.app.manage.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 蓝牙指令发送：按MAC连接车载蓝牙盒子，写入指令，并把通知返回的内容交给回调（回调可能在binder线程）
 */
public class BleCommandSender {

    /**
     * Standard client characteristic configuration descriptor; writing the enable value to it
     * turns notifications on at the remote device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private final Context context;
    private final BleCallback callback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Pending command; non-null means no success or error has been reported yet for the current
     * send.
     */
    private String command;

    public BleCommandSender(Context context, BleCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void send(String macAddress, String command) {
        // Drops any previous connection first, so one sender handles one connection at a time and
        // late events from the old GATT no longer match gatt.
        release();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Invalid input reports the error directly instead of through fail, because release has
        // just cleared command and fail would then do nothing.
        if (adapter == null || TextUtils.isEmpty(command) || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            callback.onSendError();
            return;
        }
        // Set before connectGatt so that fail below, and the later callbacks, see a pending
        // command and can report it.
        this.command = command;
        // autoConnect false requests a direct connection; the outcome arrives in
        // onConnectionStateChange.
        gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, gattCallback);
        if (gatt == null) {
            fail();
        }
    }

    public void release() {
        BluetoothGatt old = gatt;
        gatt = null;
        writeCharacteristic = null;
        command = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
    }

    /**
     * Reports only while a command is pending and clears it at once, so several failures within
     * one attempt produce a single onSendError.
     */
    private void fail() {
        if (command != null) {
            command = null;
            callback.onSendError();
        }
    }

    /**
     * A false return from writeCharacteristic means the write was not started, so the failure is
     * reported here.
     */
    private void writeCommand(BluetoothGatt g) {
        writeCharacteristic.setValue(command.getBytes(CHARSET));
        if (!g.writeCharacteristic(writeCharacteristic)) {
            fail();
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            // A connected state with success status starts discovery; a disconnected state with
            // any status ends the attempt; other combinations are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                if (!g.discoverServices()) {
                    fail();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                fail();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            BluetoothGattCharacteristic notify = null;
            // Walks every service in discovery order, keeping the first characteristic that
            // supports either write type and, separately, the first that notifies; both may be the
            // same characteristic.
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (writeCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = c;
                    }
                }
            }
            // Checked after the scan, so a failed discovery still ends in fail even though the
            // services were walked.
            if (status != BluetoothGatt.GATT_SUCCESS || writeCharacteristic == null) {
                fail();
                return;
            }
            // Notifications are optional: with no notifying characteristic, no config descriptor,
            // or a refused call, the command is written at once without waiting.
            BluetoothGattDescriptor descriptor = notify == null ? null : notify.getDescriptor(CLIENT_CONFIG);
            if (notify != null && g.setCharacteristicNotification(notify, true) && descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(descriptor)) {
                    // Returns so the command is written only from onDescriptorWrite, keeping one
                    // GATT operation in flight at a time.
                    return;
                }
            }
            writeCommand(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Writes the command whatever the descriptor write status was.
            if (g == gatt && command != null) {
                writeCommand(g);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (g != gatt || command == null) {
                return;
            }
            // Success is reported when the write completes, not when a reply comes; replies arrive
            // separately through onCharacteristicChanged and may come after onSendSuccess.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                command = null;
                callback.onSendSuccess();
            } else {
                fail();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // Not gated on command, so replies keep being forwarded after success until release;
            // the bytes are decoded as UTF-8.
            if (g == gatt && c.getValue() != null) {
                callback.onReceiveResponse(new String(c.getValue(), CHARSET));
            }
        }
    };

    public interface BleCallback {
        void onSendSuccess();

        void onSendError();

        void onReceiveResponse(String reply);
    }
}
