/*
 * Lists the devices in the kernel ARP table by reading /proc/net/arp line by line and parsing each
 * line into a ClientScanResult. Callers share one instance through getInstance. checkReachable can
 * then probe each listed address with InetAddress.isReachable. WifiStateListener only declares
 * callbacks for Wi-Fi state changes.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public class WifiClientScanner
{
    public interface WifiStateListener
    {
        public void onDisabled();
        public void onDisconnected();
        public void onScanFinished();
        public void onEnabling();
        public void onEnabled();
        public void onConnectionInfo(WifiInfo info);
    }
    /**
     * A zero-length array used only as the monitor for creating the singleton.
     */
    private static final byte[] lock = new byte[0];
    private static WifiClientScanner instance = null;
    /**
     * Creates the instance on the first call only. The context passed on later calls is ignored.
     */
    public static WifiClientScanner getInstance(Context context)
    {
        synchronized (lock)
        {
            if (instance == null)
            {
            	instance = new WifiClientScanner(context);
            }
            return instance;
        }
    }
    
    // region construction
    public WifiClientScanner(Context context)
    {
        super();
        context.getApplicationContext();
    }

    // endregion construction
    // region methods
    
	public ArrayList<ClientScanResult> getClients(boolean onlyReachables)
	{
        // Returns the ARP table result unchanged.
        return readArpTable();
    }
    
    public void checkReachable(ArrayList<ClientScanResult> clients, int timeout)
    {
    	try
    	{
	    	// A null or empty list returns at once without any network calls.
	    	if (clients == null || clients.size() == 0)
	    	{
	    		return;
	    	}
    	    	
	    	// An exception from any client ends the loop, so later clients keep their earlier
	    	// reachable value.
	    	try
	    	{
	    		InetAddress inet;
	    		for (ClientScanResult client : clients)
	    		{
	    			inet = InetAddress.getByName(client.getIpAddress());
	    			client.setReachable(inet.isReachable(timeout));
	    		}
	    	}
	    	catch (Exception e) { }
    	}
    	catch (Throwable e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * Synchronized on the instance, so concurrent callers read the table one at a time. If the
     * file cannot be opened, the exception is logged and an empty list is returned.
     */
    public synchronized ArrayList<ClientScanResult> readArpTable()
    {
    	BufferedReader br = null;
    	
    	ArrayList<ClientScanResult> result = null;
    	try
    	{
    		result = new ArrayList<ClientScanResult>();
    		String line = "";
    		br = new BufferedReader(new FileReader("/proc/net/arp"));
    		while ((line = br.readLine()) != null)
    		{
    			// Columns are separated by runs of spaces. In the ARP file, field 0 is the IP,
    			// field 3 the hardware address and field 5 the device.
    			String[] fields = line.split(" +");
	            if ((fields == null) || (fields.length < 4))
	            {
	            	continue;
	            }
	            
	            String mac = fields[3];
	            // Skips the header row, whose fourth field is not a MAC, and entries with an
	            // all-zero hardware address, such as incomplete ones.
	            if (!mac.matches("..:..:..:..:..:..") || mac.equals("00:00:00:00:00:00"))
	            {
	            	continue;
	            }
	            
	            Log.d("WifiUtil", line);
	            
	            // found stays true only when no earlier entry has the same IP, so the first line
	            // for each IP is kept and later duplicates are dropped.
	            boolean found = true;
	            for (ClientScanResult client : result)
		    	{
	            	if (client.getIpAddress().equals(fields[0]))
	            	{
	            		found = false;
	            		break;
	            	}
	    		}
	            
	            if (found)
	            {
	            	result.add(new ClientScanResult(fields[0], fields[3], fields[5]));
	            }
	    	}
    	}
    	catch (Exception ex)
    	{
    		Log.d("WifiUtil", ex.getMessage());
    	}
    	finally
    	{
    		try
    		{
    			if (br != null)
    			{
    				br.close();
    			}
    		}
    		catch (IOException ex)
    		{
    			Log.d("WifiUtil", ex.getMessage());
    		}
    	}
    	return result;
    }
   
}
