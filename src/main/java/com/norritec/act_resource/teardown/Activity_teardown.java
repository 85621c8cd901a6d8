/*
 * Shows a screen listing device teardown videos grouped by maker, and opens the chosen video's web
 * address in whatever app handles viewing links. onCreate inflates the layout, locks portrait on
 * small screens, finds the list view and hides the banner when the application says not to show
 * it. It then runs the loaders, each of which builds one Category of TeardownItem entries and
 * appends it to the shared categories list. That list is handed to a CategoryAdapter, and a row
 * click passes the row position to openItem, which asks Category.findPosition for a group and item
 * index and opens that item's url through openUrl. The loaders must run before the adapter is
 * built, and because categories is never cleared, running them a second time would append every
 * group again.
 */
package com.norritec.act_resource.teardown;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.common.util.MessageBox;
import lib.common.util.ScreenUtil;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * The activity's shared state is the categories list: the loaders fill it, the adapter displays it
 * and openItem reads it back, so all three must see the same list in the same order.
 */
public class Activity_teardown extends AppCompatActivity {
    /**
     * Alias of the activity itself, passed wherever a Context is needed: to the adapter, to
     * openUrl and to the application's banner handler.
     */
    Context context = this;
    /**
     * Holds groups in the order the loaders run; it starts empty and is only appended to, never
     * cleared or sorted.
     */
    ArrayList<Category> categories = new ArrayList<>();
    ListView listView;
    /**
     * Built once in onCreate, after every loader has run, from the filled categories list.
     */
    CategoryAdapter adapter;
    /**
     * Builds the Apple group; each entry takes a boolean flag, a display title and a video
     * address, and entries appear within the group in the order they are added here.
     */
    public void loadAppleItems() {
        Category grp = new Category("Apple");
        ArrayList<TeardownItem> list = new ArrayList<>();

        //Apple iMacs
        list.add(new TeardownItem(false, "21.5\" iMac 4k retina display", "https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        list.add(new TeardownItem(false, "27\" iMac With Retina 5K", "https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        list.add(new TeardownItem(true, "M1 iMac 24\" Teardown", "https://www.youtube.com/watch?v=-WtGjkgIXGM"));

        //Apple Macbooks
        list.add(new TeardownItem(false, "13\" Macbook Air (2013)", "https://www.youtube.com/watch?v=52lw4kNgtWk"));
        list.add(new TeardownItem(true, "13\" Macbook Air (A1, 2020)", "https://www.youtube.com/watch?v=nUKz2fhGxKI"));
        list.add(new TeardownItem(false, "13\" MacBook Pro Early 2015", "https://www.youtube.com/watch?v=6a4dceudZEI"));
        list.add(new TeardownItem(false, "Mac Pro ", "https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        list.add(new TeardownItem(false, "New MacBook Pro TouchBar", "https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));
        list.add(new TeardownItem(false, "MacBook Pro 16\" ", "https://www.youtube.com/watch?v=Mjb12GCKycw"));
        list.add(new TeardownItem(true, "MacBook Pro (A1, 2020) ", "https://www.youtube.com/watch?v=A0dY-PwMRxw"));

        //Apple Watch
        list.add(new TeardownItem(false, "Apple Watch ", "https://www.youtube.com/watch?v=rrDjP7iK7H8"));
        list.add(new TeardownItem(false, "Apple Watch Series 2", "https://www.youtube.com/watch?v=yAE3Q5adDWA"));
        list.add(new TeardownItem(false, "Apple Watch Series 3", "https://www.youtube.com/watch?v=Qi2jzmpDPD4"));
        list.add(new TeardownItem(false, "Apple Watch Series 4", "https://www.youtube.com/watch?v=fx0lnQcJUio"));
        list.add(new TeardownItem(false, "Apple Watch Series 5", "https://www.youtube.com/watch?v=moVtIRhA-H4&t=95s"));
        list.add(new TeardownItem(true, "Apple Watch Series 6", "https://www.youtube.com/watch?v=MBniQrDGgfA"));

        //Apple iPad
        list.add(new TeardownItem(false, "iPad 2 \t", "https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        list.add(new TeardownItem(false, "iPad 3 ", "https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        list.add(new TeardownItem(false, "iPad 4 ", "https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        list.add(new TeardownItem(false, "iPad Air", "https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));
        list.add(new TeardownItem(false, "iPad Air 2", "https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        list.add(new TeardownItem(false, "iPad Air 3", "https://www.youtube.com/watch?v=XO7MIRNL0Ko"));
        list.add(new TeardownItem(false, "iPad Mini", "https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        list.add(new TeardownItem(false, "iPad Pro ", "https://www.youtube.com/watch?v=YES79oiEdtc"));
        list.add(new TeardownItem(false, "iPad 5", "https://www.youtube.com/watch?v=0vjhBH1Hhdc"));
        list.add(new TeardownItem(false, "iPad 6 (2018)", "https://www.youtube.com/watch?v=1b0Dbt7GoJk&t=18s"));
        list.add(new TeardownItem(false, "iPad 7", "https://www.youtube.com/watch?v=D1kHHJ6pFMg"));
        list.add(new TeardownItem(true, "iPad Pro (M1)", "https://www.youtube.com/watch?v=Y88DXgl_X7o&t=74s"));
        list.add(new TeardownItem(true, "iPad mini 2021", "https://www.youtube.com/watch?time_continue=2&v=OJQiu6TTx94&feature=emb_logo"));

        //Apple iPhone
        list.add(new TeardownItem(false, "iPhone 4 ", "https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        list.add(new TeardownItem(false, "iPhone 5", "https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        list.add(new TeardownItem(false, "iPhone 5C", "https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        list.add(new TeardownItem(false, "iPhone 6 Plus", "https://www.youtube.com/watch?v=65yYqoX_1As"));
        list.add(new TeardownItem(false, "iPhone 6 ", "https://www.youtube.com/watch?v=bGlWuf92LLI"));
        list.add(new TeardownItem(false, "iPhone 6S Plus", "https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        list.add(new TeardownItem(false, "iPhone 6S", "https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        list.add(new TeardownItem(false, "iPhone 7", "https://www.youtube.com/watch?v=y1e2J83Vs5A"));
        list.add(new TeardownItem(false, "iPhone 7 Plus", "https://www.youtube.com/watch?v=1CYauZs8gwc"));
        list.add(new TeardownItem(false, "iPhone 8", "https://www.youtube.com/watch?v=OpqoDvSTlZU"));
        list.add(new TeardownItem(false, "iPhone 8 Plus", "https://www.youtube.com/watch?v=SVa2UnRypbw"));
        list.add(new TeardownItem(false, "iPhone X", "https://www.youtube.com/watch?v=3oz-Q3tn70k"));
        list.add(new TeardownItem(false, "iPhone XR", "https://www.youtube.com/watch?v=nL5xR2PD-fc"));
        list.add(new TeardownItem(false, "iPhone Xs", "https://www.youtube.com/watch?v=oqkbasGjrBw"));
        list.add(new TeardownItem(false, "iPhone Xs Max", "https://www.youtube.com/watch?v=TCrAqS-WRqk"));
        list.add(new TeardownItem(false, "iPhone 11", "https://www.youtube.com/watch?v=eN9-ZRw0IPw&t=8s"));
        list.add(new TeardownItem(false, "iPhone 11 Pro Max", "https://www.youtube.com/watch?v=dVZKn6NSmNg"));
        list.add(new TeardownItem(true, "iPhone 12", "https://www.youtube.com/watch?v=GbbeCAnmEww"));
        list.add(new TeardownItem(true, "iPhone 12 Pro", "https://www.youtube.com/watch?v=DDV0_fDJZ40"));
        list.add(new TeardownItem(true, "iPhone 12 Pro Max", "https://www.youtube.com/watch?v=_bM1wOGWpAI"));
        list.add(new TeardownItem(true, "iPhone 12 Mini", "https://www.youtube.com/watch?v=sADCp3tbuP0"));
        list.add(new TeardownItem(true, "iPhone 13", "https://www.youtube.com/watch?time_continue=1&v=YPony_9M-SQ&feature=emb_logo"));

        //Apple iPod Touch
        list.add(new TeardownItem(false, "iPod Touch 6th Generation", "https://www.youtube.com/watch?v=Zw7MK31uFzM"));

        //Apple Mac Mini
        list.add(new TeardownItem(false, "Mac Mini (Late 2014)", "https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        list.add(new TeardownItem(true, "Mac Mini (A1, 2020)", "https://www.youtube.com/watch?v=R4ArjHz4gd4"));

        //Apple HomePod
        list.add(new TeardownItem(false, "HomePod", "https://www.youtube.com/watch?v=ArH41WyUt28"));

        //Apple TV
        list.add(new TeardownItem(false, "Apple TV 4th Generation", "https://www.youtube.com/watch?v=lSA8uFwptJc"));
        list.add(new TeardownItem(true, "Apple TV 4K 2021 Teardown", "https://www.youtube.com/watch?v=i-AmXttNmqA"));

        //Apple Pencil
        list.add(new TeardownItem(false, "Apple Pencil", "https://www.youtube.com/watch?v=yVTw3Y7_ATo"));

        //Apple Airpod
        list.add(new TeardownItem(false, "AirPods Pro", "https://www.youtube.com/watch?v=pHe8ZuOP6Xs&t=6s"));

        //Apple Airtag
        list.add(new TeardownItem(true, "Airtag", "https://www.youtube.com/watch?v=63dJ5ytz37w"));


        // The items are attached before the group is appended, so the group never reaches
        // categories without its list.
        grp.setItems(list);
        // A group is kept only if it has entries; every loader here adds at least one, so as
        // written this test passes for each of them.
        if (list.size() != 0)
            categories.add(grp);
    }

    /**
     * Same build-then-append pattern as loadAppleItems, producing the Microsoft group with ten
     * entries.
     */
    public void loadMicrosoftItems() {
        Category grp = new Category("Microsoft");
        ArrayList<TeardownItem> list = new ArrayList<>();

        list.add(new TeardownItem(false, "Microsoft Surface Book 2", "https://www.youtube.com/watch?v=n8n05oYQzUY"));
        list.add(new TeardownItem(false, "Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));
        list.add(new TeardownItem(false, "Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        list.add(new TeardownItem(false, "Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        list.add(new TeardownItem(false, "Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        list.add(new TeardownItem(false, "Microsoft Surface Pro 5 ", "https://www.youtube.com/watch?v=C57kb28dQYQ"));
        list.add(new TeardownItem(false, "Microsoft Surface Pro X ", "https://www.youtube.com/watch?v=6FQ0hezB5xw"));
        list.add(new TeardownItem(false, "Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));
        list.add(new TeardownItem(true, "Surface Go 2", "https://www.youtube.com/watch?v=KPZmt85nsh4"));
        list.add(new TeardownItem(true, "Surface Pro 7", "https://www.youtube.com/watch?v=CvY0qah3wSk"));


        grp.setItems(list);
        if (list.size() != 0)
            categories.add(grp);
    }

    /**
     * Same pattern for the Misc group, which gathers fifteen entries from several makers into one
     * category.
     */
    public void loadMiscItems() {
        Category grp = new Category("Misc");
        ArrayList<TeardownItem> list = new ArrayList<>();

        //moto 360
        list.add(new TeardownItem(false, "Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));

        //moto X
        list.add(new TeardownItem(false, "Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));

        //HTC
        list.add(new TeardownItem(false, "HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));

        //Sony
        list.add(new TeardownItem(false, "PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));

        //Xiaomi
        list.add(new TeardownItem(false, "Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        list.add(new TeardownItem(false, "Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        list.add(new TeardownItem(false, "Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        list.add(new TeardownItem(false, "Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));

        //DJI
        list.add(new TeardownItem(false, "DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k"));

        //GoPro
        list.add(new TeardownItem(false, "GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U"));

        //Raspberry Pi
        list.add(new TeardownItem(true, "Raspberry Pi 400", "https://www.youtube.com/watch?v=OqpylxLhw98"));

        //Game & Watch
        list.add(new TeardownItem(true, "Nintendo Game & Watch 2020", "https://www.youtube.com/watch?v=Sfm5-x11-7c&t=564s"));

        //Nokia
        list.add(new TeardownItem(true, "Nokia 5.4", "https://www.youtube.com/watch?v=niDMG1s_uc0"));
        list.add(new TeardownItem(true, "Nokia X20", "https://www.youtube.com/watch?v=c2qDIDNrKKE"));
        list.add(new TeardownItem(true, "Nokia XR20", "https://www.youtube.com/watch?v=Pk-WEwFly4w"));

        grp.setItems(list);
        if (list.size() != 0)
            categories.add(grp);
    }

    /**
     * Same pattern for the NAS group; it holds a single entry, which is still enough to pass the
     * non-empty check.
     */
    public void loadNasItems() {
        Category grp = new Category("NAS");
        ArrayList<TeardownItem> list = new ArrayList<>();

        //Synology
        list.add(new TeardownItem(false, "Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));

        grp.setItems(list);
        if (list.size() != 0)
            categories.add(grp);
    }

    /**
     * Same pattern for the Nexus group, six entries.
     */
    public void loadNexusItems() {
        Category grp = new Category("Nexus");
        ArrayList<TeardownItem> list = new ArrayList<>();

        //nexus
        list.add(new TeardownItem(false, "Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        list.add(new TeardownItem(false, "Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        list.add(new TeardownItem(false, "Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        list.add(new TeardownItem(false, "Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        list.add(new TeardownItem(false, "Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        list.add(new TeardownItem(false, "Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        grp.setItems(list);
        if (list.size() != 0)
            categories.add(grp);
    }

    /**
     * Same pattern for the group titled "Samsung Galaxy", thirteen entries.
     */
    public void loadSamsungItems() {
        Category grp = new Category("Samsung Galaxy");
        ArrayList<TeardownItem> list = new ArrayList<>();

        //Samsung
        list.add(new TeardownItem(false, "Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        list.add(new TeardownItem(false, "Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        list.add(new TeardownItem(false, "Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        list.add(new TeardownItem(false, "Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        list.add(new TeardownItem(false, "Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        list.add(new TeardownItem(false, "Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        list.add(new TeardownItem(false, "Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        list.add(new TeardownItem(false, "Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        list.add(new TeardownItem(false, "Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        list.add(new TeardownItem(true, "Samsung Galaxy S20+", "https://www.youtube.com/watch?v=5MazjVbAu08"));
        list.add(new TeardownItem(true, "Samsung Galaxy S21", "https://www.youtube.com/watch?v=ElJ9S-aZCG8"));
        list.add(new TeardownItem(true, "Galaxy Z Flip", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        list.add(new TeardownItem(true, "Galaxy Fold 3", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));

        grp.setItems(list);
        if (list.size() != 0)
            categories.add(grp);
    }


    /**
     * Opens an address in an external app, adding a scheme first when the text lacks one; the
     * caller's context starts the activity.
     */
    public void openUrl(Context context, String str) {
        if (!str.startsWith("http")) {
            str = "http://" + str;
        }

        Uri uri = Uri.parse(str);
        try {
            // ACTION_VIEW with the parsed Uri lets the system pick an app that can show it, such
            // as a browser or a video player.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed activity accepts the intent, startActivity throws
            // ActivityNotFoundException and the user sees a message box instead of a crash. Both
            // strings come from this activity's resources, even when another context is passed in.
            MessageBox.show(context, getString(R.string.MESSAGE), getString(R.string.no_default_browser));
        }
    }

    /**
     * Must run after setContentView, because both lookups search the inflated layout; called
     * earlier, findViewById would find nothing and listView would stay null.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
        //hide banner if premium
        Myapp m = (Myapp) getApplication();
        // Only a false answer hides the banner container; when it is true the layout's own
        // visibility is left unchanged.
        if (false == m.shouldShowBanner()) {
            LinearLayout ll=findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }



    /**
     * Fixes the group order as Apple, Samsung Galaxy, Nexus, Microsoft, Misc, NAS. This order
     * becomes the order of categories and so the group index that openItem uses; reordering these
     * calls changes the screen and the lookup together.
     */
    public void loadAllCategories(){
        loadAppleItems();
        loadSamsungItems();
        loadNexusItems();
        loadMicrosoftItems();
        loadMiscItems();
        loadNasItems();
    }

    /**
     * Turns a flat row position from the list view into a group and an item: Category.findPosition
     * returns an ItemPosition whose groupIndex selects the category and whose itemIndex selects
     * the entry inside it, and that entry's url goes to openUrl.
     */
    public void openItem(int position_count){
        ItemPosition pos = Category.findPosition(categories, position_count);
        // If either index falls outside its list, get throws IndexOutOfBoundsException, so the
        // mapping in findPosition has to agree with how CategoryAdapter lays out its rows.
        TeardownItem item = categories.get(pos.groupIndex).getItems().get(pos.itemIndex);
        // Inside this method Activity_teardown.this is simply the current activity, the same
        // object that context refers to.
        Activity_teardown.this.openUrl(context, item.url);
    }

    /**
     * Its public void signature taking a View fits what an android:onClick attribute in a layout
     * requires; it hands the click to the application object with this activity as context.
     */
    public void onBanner_click(View v) {
        Myapp m = (Myapp) getApplication();
        m.onBannerClick(context);
    }

    /**
     * Steps run in a required order: layout, orientation, views, data, adapter, listener.
     * initViews needs the inflated layout, and the adapter needs categories already loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown);

        //Portrait only on screens smaller than 7
        if (ScreenUtil.getScreenSize(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        // Categories must be filled before the adapter is created from them; otherwise the list
        // would start empty.
        loadAllCategories();
        adapter = new CategoryAdapter(context, categories);
        listView.setAdapter(adapter);

        // Clicks arrive as adapter row positions; the row id argument is not used.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // openItem resolves the position against categories, the same list the adapter was
                // built from, so both work from one set of groups.
                openItem(position);
            }
        });
    }
}
