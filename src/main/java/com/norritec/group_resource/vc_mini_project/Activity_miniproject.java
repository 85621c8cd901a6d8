/*
 * Lists a fixed catalogue of 555 timer project titles and opens the matching web page when one is
 * tapped. onCreate sets up the toolbar, the views and an adapter bound to an empty list, and
 * onResume calls loadProjects, which clears and refills that same list and notifies the adapter. A
 * tap passes the row position to openProject, which looks up that entry's link and hands it to
 * CommonUtils.openUrl. The activity and MiniprjAdapter share one list object, so a position means
 * the same entry in both.
 */
package com.norritec.group_resource.vc_mini_project;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import java.util.ArrayList;

public class Activity_miniproject extends MyLangCompat {
    /**
     * Tag used only for the item click log written in onCreate.
     */
    final String logTag = "timer";
    Context context = this;
    /**
     * Assigned in onCreate before initViews runs, because initViews reads it to check the banner
     * setting.
     */
    Myapp app;
    ListView listView;
    MiniprjAdapter adapter;
    /**
     * A raw list of MiniprjData that is shared with the adapter and refilled in place, so entries
     * are cast back when read.
     */
    ArrayList items;

    public void loadProjects() {
        // Clearing first matters because onResume runs this on every return to the screen; without
        // it the 67 entries would be appended again each time.
        items.clear();
        // Each entry pairs a display title with its page link; the order here is the order and the
        // 1-based numbering shown in the list.
        items.add(new MiniprjData("3x3x3 led cube circuit", "http://www.555-timer-circuits.com/3x3x3-cube.html"));
        items.add(new MiniprjData("7-Segment Counter Circuit ", "http://www.circuitstoday.com/7-segment-counter-circuit"));
        items.add(new MiniprjData("10 Minute timer circuit.", "http://www.circuitstoday.com/10-minute-timer-circuit"));
        items.add(new MiniprjData("4 way traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights-4-way.html"));
        items.add(new MiniprjData("555 amplifier circuit", "http://www.555-timer-circuits.com/555-amplifier.html"));
        items.add(new MiniprjData("Automatic curtain closer circuit ", "http://www.555-timer-circuits.com/automatic-curtain-closer.html"));
        items.add(new MiniprjData("Bi-polar led driver circuit", "http://www.555-timer-circuits.com/bi-polar-led-driver.html"));
        items.add(new MiniprjData("Bike turning signal circuit", "http://www.555-timer-circuits.com/bike-turning-signal.html"));
        items.add(new MiniprjData("Brightness controller for low power lamps", "http://www.circuitstoday.com/brightness-controller-for-low-power-lamps"));
        items.add(new MiniprjData("Car tachometer circuit", "http://www.555-timer-circuits.com/car-tachometer.html"));
        items.add(new MiniprjData("Continuity tester circuit", "http://www.555-timer-circuits.com/continuity-tester.html"));
        items.add(new MiniprjData("Dark detector circuit", "http://www.555-timer-circuits.com/dark-detector.html"));
        items.add(new MiniprjData("Ding-Dong sound generator", "http://www.circuitstoday.com/ding-dong-sound-generator"));
        items.add(new MiniprjData("Diy infrared motion detector", "http://www.circuitstoday.com/infrared-motion-detector-circuit"));
        items.add(new MiniprjData("Driving a bi-colour led circuit", "http://www.555-timer-circuits.com/driving-a-bi-coloured-led.html"));
        items.add(new MiniprjData("Driving a relay circuit", "http://www.555-timer-circuits.com/driving-a-relay.html"));
        items.add(new MiniprjData("Dummy alarm circuit", "http://www.555-timer-circuits.com/dummy-alarm.html"));
        items.add(new MiniprjData("Flasher Circuit using NE 555 ", "http://www.circuitstoday.com/lamp-flasher-using-ne-555"));
        items.add(new MiniprjData("Flashing indicators circuit", "http://www.555-timer-circuits.com/flashing-indicators.html"));
        items.add(new MiniprjData("Flashing led circuit", "http://www.555-timer-circuits.com/flashing-led.html"));
        items.add(new MiniprjData("Flashing LED unit", "http://www.circuitstoday.com/flashing-led-unit"));
        items.add(new MiniprjData("Flashing railroad lights circuit", "http://www.555-timer-circuits.com/flashing-railroad-lights.html"));
        items.add(new MiniprjData("Hee haw siren circuit", "http://www.555-timer-circuits.com/hee-haw-siren.html"));
        items.add(new MiniprjData("Hulda clark's zapper circuit", "http://www.555-timer-circuits.com/clark-zapper.html"));
        items.add(new MiniprjData("InfraRed (IR) Sensor/Detector", "http://www.circuitstoday.com/ir-level-detector"));
        items.add(new MiniprjData("Knight rider circuit", "http://www.555-timer-circuits.com/knight-rider.html"));
        items.add(new MiniprjData("Laser ray circuit", "http://www.555-timer-circuits.com/laser-ray-sound.html"));
        items.add(new MiniprjData("Latch circuit", "http://www.555-timer-circuits.com/latch.html"));
        items.add(new MiniprjData("Led dice (with slow down) circuit", "http://www.555-timer-circuits.com/led-dice.html"));
        items.add(new MiniprjData("Led dimmer circuit", "http://www.555-timer-circuits.com/led-dimmer.html"));
        items.add(new MiniprjData("Light detector circuit", "http://www.555-timer-circuits.com/light-detector.html"));
        items.add(new MiniprjData("Machine gun circuit", "http://www.555-timer-circuits.com/machine-gun.html"));
        items.add(new MiniprjData("Metal detector circuit", "http://www.555-timer-circuits.com/metal-detector.html"));
        items.add(new MiniprjData("Metronome circuit", "http://www.555-timer-circuits.com/metronome.html"));
        items.add(new MiniprjData("Missing pulse detector circuit using NE555", "http://www.circuitstoday.com/missing-pulse-detector-circuit-using-ne555"));
        items.add(new MiniprjData("Mobile incoming call indicator", "http://www.circuitstoday.com/mobile-incoming-call-indicator"));
        items.add(new MiniprjData("Model railway time circuit", "http://www.555-timer-circuits.com/model-railway-time.html"));
        items.add(new MiniprjData("Mosquito repeller circuit", "http://www.555-timer-circuits.com/mosquito-repeller.html"));
        items.add(new MiniprjData("Motor pwm circuit", "http://www.555-timer-circuits.com/motor-pwm.html"));
        items.add(new MiniprjData("Music box circuit", "http://www.555-timer-circuits.com/music-box.html"));
        items.add(new MiniprjData("Musical horn circuit", "http://www.circuitstoday.com/musical-horn-circuit"));
        items.add(new MiniprjData("Photo Switch Circuit", "http://www.circuitstoday.com/photo-switch-circuit"));
        items.add(new MiniprjData("Police lights circuit", "http://www.555-timer-circuits.com/police-lights.html"));
        items.add(new MiniprjData("Police siren circuit", "http://www.555-timer-circuits.com/police-siren.html"));
        // This title appears twice with different links, so an entry is identified by its
        // position, not its title.
        items.add(new MiniprjData("Rain alarm circuit", "http://www.555-timer-circuits.com/rain-alarm.html"));
        items.add(new MiniprjData("Rain alarm circuit", "http://www.circuitstoday.com/rain-alarm-circuit"));
        items.add(new MiniprjData("Reaction timer game circuit", "http://www.555-timer-circuits.com/reaction-timer-game.html"));
        items.add(new MiniprjData("Remote controlled switch circuit", "http://www.circuitstoday.com/remote-controlled-appliance-switch-circuit"));
        items.add(new MiniprjData("Roulette circuit", "http://www.555-timer-circuits.com/roulette.html"));
        items.add(new MiniprjData("Screamer circuit", "http://www.555-timer-circuits.com/screamer-siren-light-controlled.html"));
        items.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-tester.html"));
        // Same title as the entry above but a different link; both rows are shown.
        items.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-controller.html"));
        items.add(new MiniprjData("Siren 100db circuit", "http://www.555-timer-circuits.com/siren-100db.html"));
        items.add(new MiniprjData("Stepper motor controller te555-1 circuit", "http://www.555-timer-circuits.com/stepper-motor-controller.html"));
        items.add(new MiniprjData("Stun gun circuit", "http://www.555-timer-circuits.com/stun-gun.html"));
        items.add(new MiniprjData("Ticking bomb circuit", "http://www.555-timer-circuits.com/ticking-bomb.html"));
        items.add(new MiniprjData("Tilt switch circuit", "http://www.555-timer-circuits.com/tilt-switch.html"));
        items.add(new MiniprjData("Touch switch and touch on-off circuit", "http://www.555-timer-circuits.com/touch-switch.html"));
        items.add(new MiniprjData("Toy organ circuit", "http://www.555-timer-circuits.com/toy-organ.html"));
        items.add(new MiniprjData("Traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights.html"));
        items.add(new MiniprjData("Transistor tester circuit", "http://www.555-timer-circuits.com/transistor-tester.html"));
        items.add(new MiniprjData("Tv remote control jammer circuit", "http://www.555-timer-circuits.com/tv-remote-control-jammer.html"));
        items.add(new MiniprjData("Uneven clicks circuit", "http://www.555-timer-circuits.com/uneven-clicks.html"));
        items.add(new MiniprjData("Up/down fading led circuit", "http://www.555-timer-circuits.com/up-down-fading-led.html"));
        items.add(new MiniprjData("Voltage doubler circuit", "http://www.555-timer-circuits.com/voltage-doubler.html"));
        items.add(new MiniprjData("Wailing siren circuit", "http://www.555-timer-circuits.com/wailing-siren.html"));
        items.add(new MiniprjData("Zener diode tester circuit", "http://www.555-timer-circuits.com/zener-diode-tester.html"));
        // Passes the list the adapter already holds; notifyDataSetChanged is what makes the
        // ListView redraw with the refilled contents.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
        // The banner strip is hidden when the application reports banners disabled.
        if (!app.isBannerEnabled()) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void openProject(int index) {
        // Positions outside the list, such as -1 or 67 with 67 entries, are ignored without
        // opening anything.
        if (index >= 0 && index < items.size()) {
            MiniprjData data = (MiniprjData) items.get(index);
            // The stored link is passed on unchanged; CommonUtils handles opening it.
            CommonUtils.openUrl(context, data.url);
        }
    }

    //-----Banner Click
    public void onBanner_click(View v) {
        // Looks up the application again rather than using the app field; both come from
        // getApplication().
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miniproject);
        //-----Screen orientation
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Portrait is forced only when AndroidVersion reports a version below 7.0.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run before initViews, which checks the banner setting through this field.
        app = (Myapp) getApplication();
        this.setTitle("555 Projects");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("555 Projects");

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // The list is created empty here and stays empty until onResume calls loadProjects.
        items = new ArrayList<>();
        adapter = new MiniprjAdapter(context, items);
        listView.setAdapter(adapter);
        // The click position indexes items directly because the adapter shows that same list;
        // tapping the third row gives position 2 and opens the third entry's link.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Logger.log(logTag, "onItemClick: " + position);
                openProject(position);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the same fixed catalogue on every resume, replacing the list's contents each
        // time.
        loadProjects();
    }
}
