/*
 * Builds 17 PurchaseItem entries from paired string resources, then passes each stored text
 * through CipherUtils.fetchName to get the values actually used. buildItems attaches a
 * ProductDetails made from the description and title resources at the same index, and gives five
 * entries a StatusInfo. decodeItems calls buildItems and then replaces each item's title, its
 * details' productId and any non-empty status key with fetchName output, using the index as the
 * second argument. decodeTitles applies the same step to the description resources alone, with a
 * different appended suffix.
 */
package app.calc;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.CipherUtils;
import billing.ProductDetails;
import billing.PurchaseItem;
import billing.StatusInfo;

public abstract class ItemListBuilder {
    /**
     * titleIds and descIds are parallel, so entry i of each feeds item i; both need at least 17
     * entries or buildItems throws ArrayIndexOutOfBoundsException.
     */
    static int[] titleIds = {R.string.JND9Y9L9, R.string.YHF4Z3K1, R.string.I0NN7JJW, R.string.ENNHU0W6,
            R.string.C0R6OYF0, R.string.I6YR5GEY, R.string.GFVFMEZ8, R.string.UBVQS3P1,
            R.string.B8LARF03, R.string.EL7KY1D8, R.string.T6TZPAF9, R.string.E8L82YPE,
            R.string.Z6V0JAVD, R.string.GPT8A7O6, R.string.VLW4YMW1, R.string.ZYUGARDP,
            R.string.QEKQHEB0};
    static int[] descIds = {R.string.CIS5VF6E, R.string.J7QGNB5U, R.string.IV4S7EMF, R.string.UQQSZQ6R,
            R.string.Q2K9828Y, R.string.RLWZ1ULN, R.string.NRF9G11M, R.string.NLSWB8I9,
            R.string.VK7JHZNY, R.string.WLRT57MW, R.string.OCFA0VDE, R.string.EMSEP18I,
            R.string.H3782S03, R.string.CAHLNQR5, R.string.MCXLTVLO, R.string.RM2H8J0W,
            R.string.QQUB6747};

    static ArrayList<PurchaseItem> buildItems(Context ctx) {
        ArrayList<PurchaseItem> items = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            PurchaseItem pi = new PurchaseItem();
            pi.attachDetails(new ProductDetails(ctx.getString(descIds[i]), ctx.getString(titleIds[i]), "", false));
            // Only indices 0, 1, 5, 9 and 11 get a StatusInfo here, each built with the item's own
            // index as its second argument.
            if (i == 0) {
                pi.withStatus(new StatusInfo(ctx.getString(R.string.CQHGHYKF), i));
            } else if (i == 1) {
                pi.withStatus(new StatusInfo(ctx.getString(R.string.QQYGQGCU), i));
            } else if (i == 5) {
                pi.withStatus(new StatusInfo(ctx.getString(R.string.CQPFKZBV), i));
            } else if (i == 9) {
                pi.withStatus(new StatusInfo(ctx.getString(R.string.DLGUNAUW), i));
            } else if (i == 11) {
                pi.withStatus(new StatusInfo(ctx.getString(R.string.RWACIKBT), i));
            }
            items.add(pi);
        }
        return items;
    }

    public static ArrayList decodeItems(Context ctx) {
        ArrayList<PurchaseItem> items = buildItems(ctx);
        Result rec = new Result();
        for (int i = 0; i < items.size(); i++) {
            PurchaseItem pi = items.get(i);
            // Each field gets a fixed suffix appended before fetchName, with the loop index as the
            // second argument. rec is reused across calls, so each value is read with getText
            // right after its own call.
            String titleIn = pi.title + "331WMmT";
            CipherUtils.fetchName(titleIn, String .valueOf(i), rec);
            pi.title = rec.getText();

            String prodIn = pi.details.productId + "568YPtV";
            CipherUtils.fetchName(prodIn, String .valueOf(i), rec);
            pi.details.productId = rec.getText();

            // Empty keys are left unchanged and never reach fetchName.
            if (!pi.status.key.isEmpty()) {
                String keyIn = pi.status.key + "422XLnU";
                CipherUtils.fetchName(keyIn, String .valueOf(i), rec);
                pi.status.key = rec.getText();
            }
            items.set(i, pi);
        }
        return items;
    }

    public static String[] decodeTitles(Context ctx) {
        // Holds the same resources in the same order as descIds, so result[i] comes from the
        // description of item i.
        int[] ids = {R.string.CIS5VF6E, R.string.J7QGNB5U, R.string.IV4S7EMF, R.string.UQQSZQ6R,
                R.string.Q2K9828Y, R.string.RLWZ1ULN, R.string.NRF9G11M, R.string.NLSWB8I9,
                R.string.VK7JHZNY, R.string.WLRT57MW, R.string.OCFA0VDE, R.string.EMSEP18I,
                R.string.H3782S03, R.string.CAHLNQR5, R.string.MCXLTVLO, R.string.RM2H8J0W,
                R.string.QQUB6747};
        String[] result = new String[17];
        for (int i = 0; i < 17; i++) {
            // Unlike decodeItems, a fresh Result is made on each pass.
            Result rec = new Result();
            String input = ctx.getString(ids[i]) + "972CQnZ";
            CipherUtils.fetchName(input, String.valueOf(i), rec);
            result[i] = rec.getText();
        }
        return result;
    }
}
