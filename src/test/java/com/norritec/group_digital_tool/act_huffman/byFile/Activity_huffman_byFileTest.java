package com.norritec.group_digital_tool.act_huffman.byFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_result;

import filecopy.FileCopyTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The copied file as FileCopyTask hands it over (the copy itself closes a ParcelFileDescriptor,
 * which this JVM refuses to Robolectric without --add-opens java.base/java.io).
 */
@RunWith(RobolectricTestRunner.class)
public class Activity_huffman_byFileTest {
    private static Message copied(String path) {
        Message msg = new Message();
        msg.arg1 = FileCopyTask.MSG_SUCCESS;
        msg.obj = path;
        return msg;
    }

    @Test
    public void copiedTextFileIsShownAndEncoded() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "abc.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("aab".getBytes("US-ASCII"));
        }
        Activity_huffman_byFile a = Robolectric.buildActivity(Activity_huffman_byFile.class).setup().get();
        a.handler.sendMessage(copied(f.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("aab", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        a.findViewById(R.id.btn_encode).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_huffman_result.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("HuffmanResult").contains("Compressed : 3 bits"));
    }

    @Test
    public void otherExtensionIsRefused() {
        Activity_huffman_byFile a = Robolectric.buildActivity(Activity_huffman_byFile.class).setup().get();
        a.handler.sendMessage(copied("/tmp/data.csv"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The file must have the extension txt.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void frequencyOfAMillionNeedsNoPadding() {
        Activity_huffman_byFile a = Robolectric.buildActivity(Activity_huffman_byFile.class).setup().get();
        assertEquals("", a.repeatChar(' ', -1));
    }
}
