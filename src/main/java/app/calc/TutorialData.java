/*
 * Singleton holding the licence and gating state. Construction allocates 32 slots and runs
 * loadState, which sets seventeen rule index fields from fetchName results and creates the first
 * SLOT_COUNT slots. Each rule check builds an R2 record, hashes it with MyHelper.h and tests the
 * hash with FileShareUtils.isPrime. evaluate and applyResult decode a string to a number and
 * dispatch to one of these checks, and applyResult also records the outcome in a Result and an
 * ItemList. updateSlots sets slot states from a purchase list, and the sprite getters cut
 * 128-pixel tiles from a sheet that loadSprites must load first.
 */
package app.calc;

import android.graphics.Bitmap;

import com.norritec.aldador.Myapp;
import com.norritec.z.MyHelper;
import com.norritec.z.R2;

import billing.PurchaseItem;

import java.util.ArrayList;

import app.util.BitmapLoader;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.FileShareUtils;

public class TutorialData {
    /**
     * Created eagerly, so loadState runs during class initialization, before any caller can reach
     * getInstance.
     */
    private static TutorialData instance = new TutorialData();
    /**
     * Only indices below SLOT_COUNT receive Slot objects in loadState; the rest of the 32 entries
     * stay null.
     */
    Slot[] slots;
    final int SLOT_COUNT = 17;
    /**
     * These seventeen fields hold rule numbers read in loadState. applyResult compares a decoded
     * number with each of them, and updateSlots uses firstIndex as a slot index and compares its
     * state with thirdIndex and sixthIndex.
     */
    int firstIndex;
    int secondIndex;
    int thirdIndex;
    int fourthIndex;
    int fifthIndex;
    int sixthIndex;
    int seventhIndex;
    int eighthIndex;
    int ninthIndex;
    int tenthIndex;
    int eleventhIndex;
    int twelfthIndex;
    int thirteenthIndex;
    int fourteenthIndex;
    int fifteenthIndex;
    int sixteenthIndex;
    int seventeenthIndex;
    /**
     * Null until loadSprites runs; both sprite getters read from it.
     */
    Bitmap spriteSheet;
    /**
     * Written only by updateSlots.
     */
    boolean answered;

    private TutorialData() {
        slots = new Slot[32];
        loadState();
    }

    public static synchronized TutorialData getInstance() {
        return instance;
    }

    /**
     * Every private and public rule check in this class follows this pattern: a fresh R2 with its
     * name set, hashed by MyHelper.h, and the result is whether FileShareUtils.isPrime accepts the
     * hash.
     */
    private boolean checkRuleE() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleF() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleG() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleH() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleI() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleK() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleL() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleM() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleO() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleQ() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleS() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleT() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleU() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleV() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    private boolean checkRuleW() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    public Bitmap getHorizontalSprite(String raw) {
        // raw must be at least seven characters long, or this substring throws
        // StringIndexOutOfBoundsException before any decoding.
        raw.substring(raw.length() - 7);

        Result k = new Result();
        CipherUtils.fetchName(raw, "", k);
        String decoded = k.getText();
        // The decoded text must be longer than five characters; the digits after the first five
        // give the tile number, with 0 as the fallback.
        if (decoded.length() <= 5) {
            return null;
        }
        int prefixLen = 5;
        int index = CommonUtils.parseIntOr(decoded.substring(prefixLen), 0);
        int size = 128;
        // Tiles are 128 pixels wide along x on a sheet loaded 1280 wide, so numbers 0 to 9 fit:
        // number 3 gives offset 384, covering 384 to 511, and number 10 gives 1280 + 128 > 1280
        // and returns null.
        int offset = index * size;
        if (offset + size > 1280) {
            return null;
        }
        return Bitmap.createBitmap(spriteSheet, offset, 0, size, size);
    }

    /**
     * Same decoding and bounds check as getHorizontalSprite, but the offset moves down the y axis
     * instead of across x.
     */
    public Bitmap getVerticalSprite(String raw) {
        raw.substring(raw.length() - 7);
        Result r = new Result();
        CipherUtils.fetchName(raw, "", r);
        String decoded = r.getText();
        if (decoded.length() <= 5) {
            return null;
        }
        int idx = CommonUtils.parseIntOr(decoded.substring(5), 0);
        int size = 128;
        int offset = idx * size;
        if (offset + size > 1280) {
            return null;
        }
        return Bitmap.createBitmap(spriteSheet, 0, offset, size, size);
    }

    //update the slots
    public void updateSlots(ArrayList<PurchaseItem> productList) {
        boolean answer = false;
        for (int i = 0; i < productList.size(); i++) {
            PurchaseItem item = productList.get(i);
            String encoded = "";
            if (item.details.purchased) {
                encoded = "";
            } else {
                encoded = "";
            }
            Result k = new Result();
            CipherUtils.fetchName(encoded, i + "", k);
            String decoded = k.getText();
            // setState wraps the parsed value by the slot's own cycleLength before storing it.
            slots[i].setState(CommonUtils.parseIntOr(decoded.substring(Math.min(3, decoded.length())), 1));
        }
        // firstIndex must be a valid slot index; answered becomes true when that slot's state
        // equals thirdIndex or sixthIndex, and false otherwise.
        if (slots[firstIndex].getState() == thirdIndex) {
            answer = true;
        }
        if (slots[firstIndex].getState() == sixthIndex) {
            answer = true;
        }
        answered = answer;
    }

    /**
     * Decodes raw, needs at least five characters and reads the number after them; 0 to 16 each
     * select one rule check, and -1 (the parse fallback) or any other number returns false. For
     * example, five characters followed by 4 run checkRuleH.
     */
    public boolean evaluate(String raw) {
        Result k = new Result();
        CipherUtils.fetchName(raw + "", "", k);
        String decoded = k.getText();
        if (decoded.length() < 5) {
            return false;
        }
        int ruleIndex = CommonUtils.parseIntOr(decoded.substring(5), -1);
        if (ruleIndex == -1) {
            return false;
        }
        // These local constants are independent of the index fields that applyResult compares
        // with, so changing one table does not change the other.
        final int ITEM_TYPE_TXT = 0;
        if (ruleIndex == ITEM_TYPE_TXT) {
            return checkRuleR();
        }
        final int ITEM_TYPE_URL = 1;
        if (ITEM_TYPE_URL == ruleIndex) {
            return checkRuleN();
        }
        final int ITEM_TYPE_IMG = 2;
        if (ITEM_TYPE_IMG == ruleIndex) {
            return checkRuleP();
        }
        final int ITEM_TYPE_LINK = 3;
        if (ITEM_TYPE_LINK == ruleIndex) {
            return checkRuleO();
        }
        final int ITEM_TYPE_CIPHER = 4;
        if (ITEM_TYPE_CIPHER == ruleIndex) {
            return checkRuleH();
        }
        final int ITEM_TYPE_PICKER = 5;
        if (ITEM_TYPE_PICKER == ruleIndex) {
            return checkRuleL();
        }
        final int ITEM_TYPE_SWITCH = 6;
        if (ITEM_TYPE_SWITCH == ruleIndex) {
            return checkRuleK();
        }
        final int ITEM_TYPE_RATING = 7;
        if (ITEM_TYPE_RATING == ruleIndex) {
            return checkRuleW();
        }
        final int ITEM_TYPE_MAP = 8;
        if (ITEM_TYPE_MAP == ruleIndex) {
            return checkRuleU();
        }
        final int ITEM_TYPE_COLORPICK = 9;
        if (ITEM_TYPE_COLORPICK == ruleIndex) {
            return checkRuleV();
        }
        final int ITEM_TYPE_CHART = 10;
        if (ITEM_TYPE_CHART == ruleIndex) {
            return checkRuleQ();
        }
        final int ITEM_TYPE_MESSAGE = 11;
        if (ITEM_TYPE_MESSAGE == ruleIndex) {
            return checkRuleT();
        }
        final int ITEM_TYPE_YESNO = 12;
        if (ITEM_TYPE_YESNO == ruleIndex) {
            return checkRuleS();
        }
        final int ITEM_TYPE_SPRITE1 = 13;
        if (ITEM_TYPE_SPRITE1 == ruleIndex) {
            return checkRuleG();
        }
        final int ITEM_TYPE_SPRITE2 = 14;
        if (ITEM_TYPE_SPRITE2 == ruleIndex) {
            return checkRuleF();
        }
        final int ITEM_TYPE_DRAWLINE = 15;
        if (ITEM_TYPE_DRAWLINE == ruleIndex) {
            return checkRuleM();
        }
        final int ITEM_TYPE_DRAWPOINT = 16;
        if (ITEM_TYPE_DRAWPOINT == ruleIndex) {
            return checkRuleI();
        }
        return false;
    }

    //sets the flag and description for the rule decoded from raw
    public void applyResult(String raw, String[] ciphers, Result result, ItemList itemList) {
        Result k = new Result();
        CipherUtils.fetchName(raw, "", k);
        String decoded = k.getText();
        if (decoded.length() <= 5) {
            return;
        }
        int ruleIndex = CommonUtils.parseIntOr(decoded.substring(5), 0);
        Result k2 = new Result();
        CipherUtils.fetchName(ciphers[0], "", k2);
        k2.getText();
        CipherUtils.fetchName(ciphers[1], "", k2);
        String resultDescription = k2.getText();
        CipherUtils.fetchName(ciphers[2], "", k2);
        String pass = k2.getText();
        CipherUtils.fetchName(ciphers[3], "", k2);
        String fail = k2.getText();
        CipherUtils.fetchName(ciphers[4], "", k2);
        String result_desc = k2.getText();
        CipherUtils.fetchName("", "", k2);
        String fallbackText = k2.getText();
        if (ruleIndex == firstIndex) {
            result.setFlag(checkRuleR());
            itemList.setEnabled(!checkRuleR());
            // A disabled ItemList makes getDisplayText return titles instead of texts, apart from
            // entries that show altText.
            if (!itemList.isEnabled()) {
                itemList.setDescription(resultDescription);
            }
        }
        if (ruleIndex == secondIndex) {
            result.setFlag(checkRuleN());
            itemList.setEnabled(!checkRuleN());
            if (!itemList.isEnabled()) {
                itemList.setDescription(resultDescription);
            }
        }
        if (ruleIndex == thirdIndex) {
            result.setFlag(checkRuleP());
            itemList.setEnabled(!checkRuleP());
            if (!itemList.isEnabled()) {
                itemList.setDescription(pass);
            }
        }
        if (ruleIndex == fourthIndex) {
            result.setFlag(checkRuleO());
            itemList.setEnabled(!checkRuleO());
            if (!itemList.isEnabled()) {
                itemList.setDescription(fail);
            }
        }
        if (ruleIndex == fifthIndex) {
            result.setFlag(checkRuleH());
            itemList.setEnabled(!checkRuleH());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == sixthIndex) {
            result.setFlag(checkRuleL());
            itemList.setEnabled(!checkRuleL());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == seventhIndex) {
            result.setFlag(checkRuleK());
            itemList.setEnabled(!checkRuleK());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == eighthIndex) {
            result.setFlag(checkRuleW());
            itemList.setEnabled(!checkRuleW());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == ninthIndex) {
            result.setFlag(checkRuleU());
            itemList.setEnabled(!checkRuleU());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == tenthIndex) {
            result.setFlag(checkRuleV());
            itemList.setEnabled(!checkRuleV());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == eleventhIndex) {
            result.setFlag(checkRuleT());
            itemList.setEnabled(!checkRuleT());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == twelfthIndex) {
            result.setFlag(checkRuleS());
            itemList.setEnabled(!checkRuleS());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == thirteenthIndex) {
            result.setFlag(checkRuleQ());
            itemList.setEnabled(!checkRuleQ());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == fourteenthIndex) {
            result.setFlag(checkRuleG());
            itemList.setEnabled(!checkRuleG());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == fifteenthIndex) {
            result.setFlag(checkRuleF());
            itemList.setEnabled(!checkRuleF());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == sixteenthIndex) {
            result.setFlag(checkRuleM());
            itemList.setEnabled(!checkRuleM());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        if (ruleIndex == seventeenthIndex) {
            result.setFlag(checkRuleI());
            itemList.setEnabled(!checkRuleI());
            if (!itemList.isEnabled()) {
                itemList.setDescription(result_desc);
            }
        }
        // When no block matches, result's flag is left as the caller passed it; only a false flag
        // at this point replaces the text with the final fetchName result.
        if (!result.isFlag()) {
            result.setText(fallbackText);
        }
    }

    /**
     * Each index is the number after the first five characters of a fetchName result, with 0 as
     * the fallback; clamping the start keeps substring in range for short text.
     */
    public void loadState() {
        Result r = new Result();
        CipherUtils.fetchName("", "", r);
        String concern = r.getText();
        firstIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        secondIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        thirdIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        fourthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        fifthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        sixthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        seventhIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        eighthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        ninthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        tenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        // thirteenthIndex is read between tenthIndex and eleventhIndex, so the read order differs
        // from the field order.
        thirteenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        eleventhIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        twelfthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        fourteenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        fifteenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        sixteenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        CipherUtils.fetchName("", "", r);
        concern = r.getText();
        seventeenthIndex = CommonUtils.parseIntOr(concern.substring(Math.min(5, concern.length())), 0);
        // The slots are created after the indices, each with state 1; every Slot constructor runs
        // its own fetchName call.
        for (int i = 0; i < this.SLOT_COUNT; i++) {
            slots[i] = new Slot(1);
        }
    }

    /**
     * Indices outside 0 to 16 return false without evaluation; the checklist has one entry per
     * slot, matching SLOT_COUNT.
     */
    public boolean checkItem(int index) {
        if (index < 0 || index >= this.SLOT_COUNT) {
            return false;
        }
        String[] checklist = new String[]{"","","",
                "","","",
                "","","",
                "","","",
                "","","",
                "",""};
        return evaluate(checklist[index]);
    }

    public boolean isItemValid(int index) {
        return checkItem(index);
    }

    /**
     * checkRuleN and checkRuleP are public, unlike the other checks, and are also reached through
     * evaluate and applyResult.
     */
    public boolean checkRuleN() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    public boolean checkRuleP() {
        R2 record = new R2();
        record.set_name("");
        int encoded = MyHelper.h(record);
        return FileShareUtils.isPrime(encoded);
    }

    /**
     * DeviceUtils, rule 0 in evaluate and the first index in applyResult all resolve here, through
     * checkBase to checkRuleE.
     */
    public boolean checkRuleR() {
        return checkBase();
    }

    public boolean checkBase() {
        return checkRuleE();
    }

    /** The pro topics' gate: the same licence check as checkBase. */
    public boolean isProUnlocked() {
        return checkBase();
    }

    /** The locked tutorials' gate: the same licence check as checkBase. */
    public boolean isUnlocked() {
        return checkBase();
    }

    /**
     * Decodes the stored string into a sheet sampled to 1280 by 128; this must run before either
     * sprite getter is used.
     */
    public void loadSprites(Myapp myapp) {
        spriteSheet = BitmapLoader.decodeSampled(myapp.getStoredString(), 1280, 128);
    }
}
