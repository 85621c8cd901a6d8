/*
 * Shows a catalogue of AI tool links that can be filtered by category and sorted by name.
 * loadResources rebuilds the list on every call: it removes entries that don't match the category
 * chosen in the spinner, sorts according to sortOrder, and pushes the result into the
 * ResourceAdapter. It runs from onResume, from each spinner selection and from the sort menu item.
 * The sort item cycles sortOrder, and updateSortIcon then redraws the first menu item's icon.
 * Tapping a row opens the link of the entry at that position in the current filtered and sorted
 * list.
 */
package com.norritec.group_ai.resource;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

import toolmenu.ResourceAdapter;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_ai_tools_main extends MyLangCompat implements View.OnClickListener {

    /**
     * Set in onCreateOptionsMenu and null before that; updateSortIcon dereferences it.
     */
    private Menu menu;
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    ListView listView;

    ResourceAdapter adapter;
    Spinner sortSpinner;

    public final int sortNone = 0;
    public final int sortAscending = 1;
    public final int sortDescending = 2;
    ArrayList<ResourceEntry> resources = new ArrayList();
    /**
     * Holds one of the three sort constants above. toggleSortOrder keeps it within 0 to 2.
     */
    int sortOrder = 0; // 0=none , 1=Ascending , 2=Descending

    /**
     * Each call starts from the full fixed list, so an earlier filter or sort never carries over.
     * The adapter must already exist: onCreate creates it before onResume first calls this method.
     */
    public void loadResources() {
        // Without clearing, every reload would append a second copy of every entry.
        resources.clear();

        resources.add((new ResourceEntry(0, "ChatGPT", "AI language model for answer questions, summarize long text, write code,etc ", "https://openai.com/blog/chatgpt/")).tagChat().tagCode());
        resources.add((new ResourceEntry(0, "DALL-E.2", "Use text to create realistic image and art", "https://openai.com/dall-e-2/")).tagImage());
        resources.add((new ResourceEntry(0, "Midjourney", " creates images from textual descriptions", "https://midjourney.com/home/?callbackUrl=%2Fapp%2F")).tagImage());
        resources.add((new ResourceEntry(0, "Adobe Podcast beta", "speech enhancement", "https://podcast.adobe.com/")).tagAudio());
        resources.add((new ResourceEntry(0, "Nvidia broadcast", "AI-enhanced voice and video for livestreams, voice chats, and video conference", "https://www.nvidia.com/en-us/geforce/broadcasting/broadcast-app/")).tagAudio().tagVideo());
        resources.add((new ResourceEntry(0, "Descript", "AI editing captions while editing the video at the same time", "https://www.descript.com/")).tagVideo());
        resources.add((new ResourceEntry(0, "Synthesia", "Create videos from plain text", "https://www.synthesia.io/?via=sampleuser")).tagVideo());
        resources.add((new ResourceEntry(0, "Resemble.AI", "AI voice generator", "https://www.resemble.ai/")).tagAudio());
        resources.add((new ResourceEntry(0, "Soundraw", "AI Music Generator ", "https://soundraw.io/")).tagMusic());
        resources.add((new ResourceEntry(0, "Futurepedia", "AI tools directory", "https://www.futurepedia.io/")));
        resources.add((new ResourceEntry(0, "Leonardo.ai", "Create stunning game assets with AI", "https://leonardo.ai/")).tagImage());

        resources.add((new ResourceEntry(0, "Microsoft 365 Copilot", " to unleash creativity, unlock productivity, and uplevel skills", "https://www.microsoft.com/en-us/microsoft-365/blog/2023/03/16/introducing-microsoft-365-copilot-a-whole-new-way-to-work/")));
        resources.add((new ResourceEntry(0, "AI and Google Workspace", "", "https://blog.google/technology/ai/ai-developers-google-cloud-workspace/")));

        resources.add((new ResourceEntry(0, "Baidu ERNIE Bot文心一言", "", "https://yiyan.baidu.com/welcome")).tagChat().tagVideo().tagImage());
        resources.add((new ResourceEntry(0, "Stable diffusion", "text-to-image diffusion model", "https://github.com/CompVis/stable-diffusion")).tagImage());
        resources.add((new ResourceEntry(0, "NVIDIA Picasso", "generative AI-powered image, video, and 3D applications", "https://www.nvidia.com/en-us/gpu-cloud/picasso/")).tagImage().tagVideo());
        resources.add((new ResourceEntry(0, "NVIDIA Nemo", "", "https://www.nvidia.com/en-us/gpu-cloud/nemo-llm-service/")).tagChat());
        resources.add((new ResourceEntry(0, "Adobe firefly", "", "https://www.adobe.com/sensei/generative-ai/firefly.html")).tagImage());
        resources.add((new ResourceEntry(0, "Github copilot", "", "https://github.com/features/copilot/")).tagCode());
        resources.add((new ResourceEntry(0, "Bing chat", "", "https://www.bing.com/search?q=Bing+AI&showconv=1&FORM=hpcodx")).tagChat());
        resources.add((new ResourceEntry(0, "Bing image creator", "", "https://www.bing.com/images/create?form=FLPGEN")).tagImage());

        resources.add((new ResourceEntry(0, "Goolge bard", "", "https://bard.google.com/")).tagChat());


        resources.add((new ResourceEntry(0, "Canva", "", "https://www.canva.com/")).tagImage());
        resources.add((new ResourceEntry(0, "Spline.AI", "Generate objects, animations, and textures", "https://spline.design/ai")).tagImage());
        resources.add((new ResourceEntry(0, "opus.ai", "Generate world", "https://opus.ai/")).tagImage());
        resources.add((new ResourceEntry(0, "Segment anything", "cut out any objects", "https://segment-anything.com/")).tagImage());
        resources.add((new ResourceEntry(0, "MiniGPT-4", " ", "https://minigpt-4.github.io/")));
        resources.add((new ResourceEntry(0, "DINOv2", "Learning Robust Visual Features without Supervision", "https://dinov2.metademolab.com/")).tagVideo());
        resources.add((new ResourceEntry(0, "Animated Drawings", "animating characters ", "https://sketch.metademolab.com/")).tagVideo());
        resources.add((new ResourceEntry(0, "Heygen", "avatar, talking photos, avatar faceSwap", "https://www.heygen.com/")).tagVideo().tagAudio());
        resources.add((new ResourceEntry(0, "AutoGPT", "automation", "https://github.com/Significant-Gravitas/Auto-GPT")).tagVideo().tagAudio());
        resources.add((new ResourceEntry(0, "Open assistant", "", "https://open-assistant.io/")).tagChat());
        resources.add((new ResourceEntry(0, "openchatkit", "", "https://huggingface.co/spaces/togethercomputer/OpenChatKit")).tagChat());
        resources.add((new ResourceEntry(0, "Microsoft designer", "", "https://designer.microsoft.com/")).tagImage());
        resources.add((new ResourceEntry(0, "AI Test Kitchen", "", "https://aitestkitchen.withgoogle.com/")).tagMusic());

        resources.add((new ResourceEntry(0, "DeepSeek", "", "https://github.com/deepseek-ai")).tagOnline());
        resources.add((new ResourceEntry(0, "Grok", "", "https://x.com/i/grok")).tagOnline());
        resources.add((new ResourceEntry(0, "Gemini 2.0", "", "https://gemini.google.com/")).tagOnline());
        resources.add((new ResourceEntry(0, "mistral.ai", "", "https://chat.mistral.ai/chat")).tagOnline());
        resources.add((new ResourceEntry(0, "Manus AI", "", "https://manus.im/")).tagOnline());
        resources.add((new ResourceEntry(0, "mureka.ai", "", "https://www.mureka.ai/")).tagOnline());
        resources.add((new ResourceEntry(0, "Kling ai", "", "https://app.klingai.com/")).tagOnline());
        resources.add((new ResourceEntry(0, "Perplexity AI", "", "https://www.perplexity.ai/")).tagOnline());
        // Filtering runs after all adds and before sorting, so sorting only orders the entries
        // that survive.
        filterByCategory();
        // With sortNone the list keeps the order of the add calls. That order comes back after a
        // sort because the list is rebuilt from scratch.
        if (sortOrder != sortNone) {
            if (sortOrder == sortAscending) {
                Collections.sort(resources, new ResourceEntry.NameComparator());
            } else {
                Collections.sort(resources, new ResourceEntry.ReverseNameComparator());
            }
        }

        // The adapter gets the rebuilt list and is then told to redraw.
        adapter.setItems(resources);
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        sortSpinner = (Spinner) findViewById(R.id.spinner_ai);
        // Every selection reloads the list. The chosen category is read later in filterByCategory
        // through getSelectedItemPosition, not from the position passed to this callback.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadResources();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void filterByCategory() {
        // Positions 1 to 6 keep only chat, image, code, video, music or audio entries. Position 0,
        // or any other value, keeps everything. Entries tagged only with tagOnline, or not tagged
        // at all, therefore appear only with position 0.
        int type = sortSpinner.getSelectedItemPosition();
        // removed from back to avoid skip after remove
        for (int i = resources.size() - 1; i >= 0; i--) {
            ResourceEntry resourceEntry = resources.get(i);
            // type is fixed during the loop, so at most one of these tests removes index i. For
            // example, type 3 keeps only entries tagged by tagCode, such as ChatGPT and Github
            // copilot.
            if ((type == 1) && (!resourceEntry.isChat())) {
                resources.remove(i);
            }
            if ((type == 2) && (!resourceEntry.isImage())) {
                resources.remove(i);
            }
            if ((type == 3) && (!resourceEntry.isCode())) {
                resources.remove(i);
            }
            if ((type == 4) && (!resourceEntry.isVideo())) {
                resources.remove(i);
            }
            if ((type == 5) && (!resourceEntry.isMusic())) {
                resources.remove(i);
            }
            if ((type == 6) && (!resourceEntry.isAudio())) {
                resources.remove(i);
            }
        }

    }

    public void openResource(int index) {
        ResourceEntry entry = resources.get(index);

        // The value returned by getDescription is what gets opened as the URL. The position
        // matches because the adapter holds this same filtered and sorted list.
        CommonUtils.openUrl(context, entry.getDescription());
    }

    public void toggleSortOrder() {
        // Cycles 0→1→2→0; for example, from 2 the result is (2+1)%3 = 0. The list is then rebuilt
        // in the new order.
        sortOrder = (sortOrder + 1) % 3;
        loadResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_tools_main);

        double screen_size = AndroidVersion.getVersion(this);
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.ai_tools_resource));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        myToolbar.setTitle(R.string.ai_tools_resource);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        adapter = new ResourceAdapter(context, resources);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openResource(position);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_ai_resource, menu);
        // Stored so that updateSortIcon can change the icon later from onOptionsItemSelected.
        this.menu = menu;
        // Sets the icon for the current sortOrder as soon as the menu exists.
        updateSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_sort) {
            // The toggle has to come first, because updateSortIcon reads the new sortOrder.
            toggleSortOrder();
            updateSortIcon();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list each time the screen returns to the foreground, for example after
        // coming back from the opened link.
        loadResources();
    }

    public void updateSortIcon() {
        // Always changes menu item 0, so the sort item must stay first in
        // menu_activity_ai_resource. Any value outside the three constants leaves the icon
        // unchanged.
        if (sortOrder == sortNone) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_unsorted));
        } else if (sortOrder == sortAscending) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_assending));
        } else if (sortOrder == sortDescending) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_descending));
        }
    }
}
