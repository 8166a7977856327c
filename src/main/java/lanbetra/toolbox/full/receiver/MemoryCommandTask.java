/*
 * Runs a ResidualCommand in the task's background step, then broadcasts the memory command-request
 * action once that step returns. Errors in either step are printed and swallowed, so the broadcast
 * is still sent if the command throws.
 */
package lanbetra.toolbox.full.receiver;

import android.content.Context;
import android.content.Intent;

import com.cyraren.applocker.function.util.ModernAsyncTask;
import lanbetra.toolbox.full.command.ResidualCommand;

import java.util.List;

class MemoryCommandTask extends ModernAsyncTask<Void, Void, Void> {
	MemoryCommandTask(CommandReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// prepare is called before execute on the same instance, and execute receives an empty
			// List array.
			final ResidualCommand rc = new ResidualCommand(this.context); 
			rc.prepare();
			rc.execute(new List[0]);   
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			this.context.sendBroadcast(new Intent("com.cyraren.applocker_command_request_memory"));  
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	final CommandReceiver receiver;
	final Context context;
}
