/*
 * onCreate builds the views and an ArrayAdapter of app labels. scan then reads the temperature
 * level and BoostCommand's running apps on a background thread and posts both back through the
 * handler. The packages field keeps the package names in the same order as the labels and is what
 * coolDown passes to BoostCommand.execute. coolDown then opens the clean result screen and
 * finishes.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.cyraren.applocker.core.AppProcessInfo;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.result.ResultItemFactory;

import java.util.ArrayList;
import java.util.List;

import util.TemperatureUtils;

/**
 * The CPU cooler: shows the CPU temperature and the running apps that heat the phone. "Cool
 * down" stops those apps and opens the result screen (type 4, CPU).
 */
public class CpuCoolerActivity extends BaseTitlebarActivity {
    /**
     * Created as the activity is constructed on the main thread, so posts to it run there.
     */
    private final Handler handler = new Handler();
    private TextView temperatureText;
    private TextView statusText;
    private TextView coolButton;
    private ArrayAdapter<String> adapter;
    /**
     * Written only in the main-thread post, so coolDown reads a complete list.
     */
    private final List<String> packages = new ArrayList<String>();

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        setTitle(R.string.cooler_title);
        temperatureText = (TextView) findViewById(R.id.cooler_temperature_tv);
        statusText = (TextView) findViewById(R.id.cooler_status_tv);
        coolButton = (TextView) findViewById(R.id.cooler_button_tv);
        ListView listView = (ListView) findViewById(R.id.cooler_app_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coolDown();
            }
        });
        statusText.setText(R.string.cooler_scanning);
        scan();
    }

    /**
     * Reads the temperature and the running apps off the main thread.
     */
    private void scan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int level = TemperatureUtils.getTemperatureLevel();
                final List<String> labels = new ArrayList<String>();
                // The names and labels are gathered into local lists off the main thread and
                // swapped in together on the main thread.
                final List<String> found = new ArrayList<String>();
                for (AppProcessInfo app : BoostCommand.listRunningApps(getApplicationContext())) {
                    found.add(app.getPackageName());
                    labels.add(app.getLabel());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update once the activity is finishing, because the scan may
                        // end after the user has left.
                        if (isFinishing()) return;
                        // The level is shown as a Celsius string, so 42 becomes "42°C".
                        temperatureText.setText(level + "°C");
                        packages.clear();
                        packages.addAll(found);
                        adapter.clear();
                        adapter.addAll(labels);
                        statusText.setText(getString(R.string.cooler_apps_found, packages.size()));
                    }
                });
            }
        }).start();
    }

    private void coolDown() {
        // Disabled at once so a second tap cannot start another boost before finish takes effect.
        coolButton.setEnabled(false);
        // A copy is passed, so a later change to packages does not reach the command. If tapped
        // before the scan posts, the list is empty.
        new BoostCommand(getApplicationContext()).execute(new ArrayList<String>(packages));
        ResultItemFactory.launchCleanResult(getContext(), 4, -1L);
        finish();
    }
}
