/*
 * Keeps one shared manager that stores an application context, answers whitelist lookups by
 * passing that context to WhitelistManager2, and holds listeners told of ignore-list changes.
 * getWhitelist uses the context stored by the last getInstance(Context) call, so that form must
 * run before any lookup.
 */
package lanbetra.toolbox.full.whitelist;

import lanbetra.toolbox.full.clean.CleanItem;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhitelistManager {
	
	private static WhitelistManager instance;
    private ArrayList<OnDataChangedListener> listeners;
    private HashMap<String, CleanItem> entryCache  = new HashMap<String, CleanItem>();
    
    private Context context;

    private WhitelistManager () {}
	
    private static final byte[] LOCK = new byte[0];
	public static WhitelistManager getInstance() {

		synchronized (LOCK) {
			if(instance == null) {
				instance = new WhitelistManager();
			}
		}
		return instance;
	}

	/**
	 * The scanners' form: the same instance, with the context kept for the whitelist lookup.
	 */
	public static WhitelistManager getInstance(Context context) {
		WhitelistManager manager = getInstance();
		// Each call overwrites the stored context with the application context rather than the
		// caller itself.
		manager.context = context.getApplicationContext();
		return manager;
	}

	/**
	 * The paths the junk scan must leave alone, as WhitelistManager2 holds them.
	 */
	public List<String> getWhitelist() {
		return WhitelistManager2.getInstance(context).getWhitelist();
	}



	
	public interface OnDataChangedListener {
        public void onDataChanged(ArrayList<FIgnorelist.IgnoreItem> list);
    }
    
    public void unregisterListener(OnDataChangedListener listener){
    	if(listeners != null && listeners.size() > 0)
    		listeners.remove(listener);
    }
	public void registerListener(OnDataChangedListener listener)
    {
    	// The list is made on first registration; a listener added twice is notified twice, and
    	// unregistering removes one copy.
    	if(listeners == null)
    		listeners = new ArrayList<OnDataChangedListener>();
    	listeners.add(listener);
    }
	
	public void notifyListeners(ArrayList<FIgnorelist.IgnoreItem> list)
	{
		if(listeners != null && listeners.size() > 0){
			// Walking backwards lets a listener unregister itself during its callback without
			// another being skipped; listeners hear in reverse order of registration.
			for(int i = listeners.size() -1;i >= 0 ; i--){
				listeners.get(i).onDataChanged(list);
			}
		}
	} 
	
}
