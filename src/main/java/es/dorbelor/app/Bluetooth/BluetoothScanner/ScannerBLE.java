/*
 * Drives Bluetooth Low Energy scanning through one of two platform APIs, chosen at run time: the
 * BluetoothLeScanner from Lollipop onward, or the adapter's startLeScan before it. startScan
 * prepares the callback (and on Lollipop the scanner, settings and filters), then posts
 * startScanRunnable on the main-thread handler one second later. beginScan and endScan make the
 * platform calls and keep scanActive in step with them. stopScan cancels any pending post, ends an
 * active scan and drops the prepared objects, so the next startScan builds them afresh. The static
 * accessors give other classes access to the private beginScan, endScan and handler.
 */
package es.dorbelor.app.Bluetooth.BluetoothScanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleScanLoop;
import unnamed.BleLeScanCallback;
import unnamed.BleScanCallback;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScannerBLE extends BluetoothDevicesScanner
{
	public static final String TAG = "BluetoothBLEScanner";
	private BluetoothAdapter.LeScanCallback leScanCallback;
	private ScanCallback scanCallback;
	public boolean scanActive = false;
	/**
	 * startScan posts this with a 1000 ms delay and stopScan removes it, so a stop within that
	 * second keeps this post from starting a scan.
	 */
	public Runnable startScanRunnable=new BleScanLoop(this);

	private Handler mHandler;
	private BluetoothLeScanner bluetoothScannerLe;
	private ScanSettings scanSettings;
	private List<ScanFilter> scanFilters;

	/**
	 * Acceso externo para parar el escaneo activo
	 */
	public static void stopActiveScan(ScannerBLE ble)
	{
		ble.endScan();
	}

	/**
	 * Acceso externo para iniciar el escaneo
	 */
	public static void startActiveScan(ScannerBLE ble)
	{
		ble.beginScan();
	}

	/**
	 * Acceso externo al handler del hilo principal
	 */
	public static Handler getHandler(ScannerBLE ble)
	{
		return ble.mHandler;
	}

	public ScannerBLE(onBluetoothDeviceFoundListener listener, Context context, BluetoothAdapter ba)
	{
		super(listener,context,ba);
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Returns everything after the first six characters, for example "ABCDEF123" gives "123"; a
	 * string of six characters or fewer gives "".
	 */
	public static String getSerialNumber(String scanRecordString)
	{
		String serie="";
		try
		{
			if(scanRecordString.length()>6)
			{
				serie=scanRecordString.substring(6);
			}
		}
		catch (NumberFormatException e)
		{
			Log.d("interfazbluetooth","fallo en la conversion, no es un numero entero");
			e.printStackTrace();
		}
		return serie;
	}

	/**
	 * Empieza escaneo
	 * @return true, si el bluetooth esta activado
	 */
    @Override
	public boolean startScan()
	{
		if(!isBluetoothEnabled())
		{
			return false;
		}
		UtilidadesBluetooth.logDebugScanBluetooth(TAG, "Empezando Escaneo");
		// A second call while mScanning is true only logs and still returns true, so the caller
		// can't tell a fresh start from one already running.
		if (!mScanning)
		{
			mScanning=true;
			initScanner();
			mHandler.postDelayed(startScanRunnable, 1000);
			// The time is taken when the start is requested, about one second before the delayed
			// runnable fires.
			time_last_scan = System.currentTimeMillis();
		}
		else
		{
			UtilidadesBluetooth.logDebugScanBluetooth(TAG, "ya esta escaneando");
		}
		return true;
	}

	/**
	 * Para el escaneo
	 */
    @Override
	public void stopScan()
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG, "Parando Escaneo");
		// modificamos la flag para que no se llame mas al scan
		mScanning = false;
		// eliminamos posibles llamadas pendientes
		mHandler.removeCallbacks(startScanRunnable);
		// The platform stop is skipped when the adapter is off, but scanActive is cleared in
		// either case so the next start is not blocked.
		if(isBluetoothEnabled())
		{
			endScan();
		}
		scanActive = false;

		// Clearing these lets the null check in initLollipopScanner pass again, so the next
		// startScan creates a new scanner, callback and settings.
		if (isLollipopOrLater())
		{
			scanCallback=null;
			bluetoothScannerLe=null;
			scanSettings=null;
			scanFilters=null;
		}
		else
		{
			leScanCallback = null;
		}

	}

    @Override
	public void closeScan()
	{
		stopScan();
	}

	private void initScanner()
	{
		if (isLollipopOrLater())
		{
			initLollipopScanner();
		}
		else
		{
			createLeCallback();
		}
	}

	private void beginScan()
	{
		if (isLollipopOrLater())
		{
			startLollipopScan();
		}
		else
		{
			startLegacyScan();
		}
		scanActive=true;
	}

	private void  endScan()
	{
		// Only a scan that beginScan actually started is stopped, so calling stopScan without a
		// prior start makes no platform call.
		if (scanActive)
		{
			if (isLollipopOrLater())
			{
				stopLollipopScan();
			}
			else
			{
				stopLegacyScan();
			}
			scanActive=false;
		}
	}

	/**
	 * crea el callback para el escaneo anterior a lollipop
	 */
	private void createLeCallback()
	{
		leScanCallback = new BleLeScanCallback(this);
	}

	/**
	 * iniciar escaneo device
	 */
	private void startLegacyScan()
	{
		mBluetoothAdapter.startLeScan(leScanCallback);
	}

	/**
	 * parar escaneo device
	 */
	private void stopLegacyScan() {
		mBluetoothAdapter.stopLeScan(leScanCallback);
	}

	/**
	 * inicializacion de las variables del escaneo lollipop
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initLollipopScanner()
	{
		// The objects are built once per start. The empty filter list puts no filter on results,
		// and low latency mode scans at the highest duty cycle.
		if (bluetoothScannerLe == null)
		{
			scanCallback = new BleScanCallback(this);
			bluetoothScannerLe = mBluetoothAdapter.getBluetoothLeScanner();
			scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
			scanFilters = new ArrayList<>();
		}
	}

	/**
	 * Se inicia el escaneo
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void startLollipopScan()
	{
		// getBluetoothLeScanner can return null, for example with the adapter off, and in that
		// case no scan starts here.
		if (bluetoothScannerLe != null)
		{
			bluetoothScannerLe.startScan(scanFilters,scanSettings,scanCallback);
		}

	}

	/**
	 * Se para el escaneo
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void stopLollipopScan()
	{
		if (bluetoothScannerLe != null)
		{
			bluetoothScannerLe.stopScan(scanCallback);
		}
	}


	/**
	 * Comprobamos la version del SO
	 * @return true, si es lollipop o superior
	 */
	private boolean isLollipopOrLater()
	{
		 return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

}
