/*
 * Lists PurchaseItem entries, each with a title, a price, one of two bitmaps and an optional
 * status section. The constructor looks up a method on the TutorialData singleton by a name
 * produced by CipherUtils.fetchName and calls it twice to get the two bitmaps. For each row,
 * getView calls isItemFlagged, which resolves class and method names the same way, loads one
 * encodedStrings entry into an R2 object, passes it with the context and an index-based key to a
 * static method, and reads back a boolean. A flagged row shows bmp2 and hides the price; an
 * unflagged row shows bmp1 and the price.
 */
package imagelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.TutorialData;
import app.calc.Result;

import billing.PurchaseItem;

import app.util.CipherUtils;

public class ImageListAdapter extends BaseAdapter {

    /**
     * Indexed by row position in isItemFlagged; there are 17 entries, so for row 17 or later the
     * array access throws inside the try and the row reads as not flagged.
     */
    final String[] encodedStrings = {
            "875enAZL0CZ",
            "112yhXSF7VT",
            "299apETN4WB",
            "954ilZAJ9DX",
            "1811oWSM6VA",
            "2833oYTM8WA",
            "1313jWSH6VV",
            "3666mBUK1XY",
            "9333jYAH8DV",
            "1966pBSN1VB",
            "364==EPdkYXI8AW",
            "742==STbiCVG2YU",
            "119==pNypWSN6VB",
            "255==bOclXWJ7ZX",
            "431==BRahZUF9XT",
            "477==XRenZYL9BZ",
            "769==pUdpCXN2AB"
    };
    LayoutInflater inflater;
    ArrayList items;
    Context context;
    /**
     * Chosen per row in getView, bmp1 for unflagged rows and bmp2 for flagged ones; both stay null
     * if the constructor's lookup fails, leaving the image empty.
     */
    Bitmap bmp1;
    Bitmap bmp2;


    public ImageListAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        // Any failure in lookup or invocation is only logged, so the adapter is still built and
        // the bitmaps just remain null.
        try {
            TutorialData tutorialData = TutorialData.getInstance();
            Class<?> tutorialDataClass = tutorialData.getClass();

            Result methodNameResult = new Result();
            CipherUtils.fetchName("934=DXZ172UQnR", "324AC", methodNameResult);
            // The method found must take one String and return a Bitmap; otherwise the cast on
            // each invoke throws and lands in the catch.
            Method method = tutorialDataClass.getDeclaredMethod(methodNameResult.getText(), String.class);

            bmp1 = (Bitmap) method.invoke(tutorialData, "337zjECn2Zd691ZSmW");
            bmp2 = (Bitmap) method.invoke(tutorialData, "147ykEAo2Xe313WKoT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on any lookup or invocation failure, which getView treats the same as not
     * flagged.
     */
    public boolean isItemFlagged(int index) {

        R2 target = new R2();
        // One Result serves all five names; each value is copied out by getText right after its
        // own fetchName call, before the next call reuses the object.
        Result result = new Result();

        CipherUtils.fetchName("228=WEdj34Z8X4k745ANqX", "", result);
        String valueMethodName = result.getText();

        CipherUtils.fetchName("548==ohpJMftmYmS9qjys8gw4KidZOipJsPb46G745ANqX", "", result);
        String ownerClassName = result.getText();

        CipherUtils.fetchName("574==kRZ9nlyp0gt6KffZLkpGuPy66D745ANqX", "", result);
        String targetClassName = result.getText();

        CipherUtils.fetchName("968==ek745ANqX", "", result);
        String staticMethodName = result.getText();

        CipherUtils.fetchName("736==WGvLDelUAg745ANqX", "", result);
        String checkMethodName = result.getText();

        try {
            // Use reflection to call the methods
            Class<?> targetClass = Class.forName(targetClassName);
            Method valueMethod = targetClass.getDeclaredMethod(valueMethodName, String.class);
            valueMethod.setAccessible(true);
            // The steps run in a fixed order: the target first takes the row's string, is then
            // passed to the static method, and only after that is the check method asked for the
            // answer.
            valueMethod.invoke(target, encodedStrings[index]);


            Class<?> ownerClass = Class.forName(ownerClassName);
            Method staticMethod = ownerClass.getDeclaredMethod(staticMethodName, Context.class, String.class, String.class, targetClass);
            staticMethod.setAccessible(true);
            // The key is "324" followed by the index, so row 5 gives "3245"; the receiver is null
            // because the method is static.
            staticMethod.invoke(null, context, "324" + index, "", target);

            Method checkMethod = targetClass.getDeclaredMethod(checkMethodName);
            checkMethod.setAccessible(true);
            // A null result fails unboxing inside this try, so it also yields false.
            return (Boolean) checkMethod.invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the number of items in the Adapter.
     *
     * @return The number of items in the Adapter
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Not used; always returns null.
     *
     * @param i Index of the entry.
     * @return No use.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Returns index of the id.
     *
     * @param i Index of the entry.
     * @return Id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the view for display.
     * convertView参数用于将之前加载好的布局进行缓存，以便之后可以进行重用
     */
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ImageListHolder holder;
        if (view == null) {
            //如果为空，就需要通过LayoutInflater去加载布局
            view = inflater.inflate(R.layout.listadapter_i, null);
            holder = new ImageListHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.ll_section = (LinearLayout) view.findViewById(R.id.ll_section);
            holder.tv_sec_name = (TextView) view.findViewById(R.id.tv_sectionname);
            //将viewHolder存储在View中（即将控件的引用添加到View中）
            view.setTag(holder);
        } else {
            // 如果不为空，则需要重新获取viewHolder
            holder = (ImageListHolder) view.getTag();
        }


        // Elements must be PurchaseItem; title, details.price and status are read straight from
        // it.
        PurchaseItem api = (PurchaseItem) items.get(i);
        holder.tv_name.setText(api.title);
        // The price must be non-null. An empty price shows "---".
        if (api.details.price.length() != 0) {
            holder.tv_name2.setText(api.details.price);
        } else {
            holder.tv_name2.setText("---");
        }
        // The full lookup runs on each bind. A flagged row clears and hides the price set just
        // above, and the else branch makes it visible again because a recycled row may have been
        // hidden.
        if (isItemFlagged(i)) {
            holder.iv.setImageBitmap(bmp2);
            holder.tv_name2.setText("");
            holder.tv_name2.setVisibility(View.GONE);

        } else {
            holder.iv.setImageBitmap(bmp1);
            holder.tv_name2.setVisibility(View.VISIBLE);
        }

        // When isReady is true the section shows status.key; otherwise it is hidden and its text
        // cleared, so a recycled row carries no old message.
        if (api.isReady()) {
            holder.ll_section.setVisibility(View.VISIBLE);
            holder.tv_sec_name.setText(api.status.key);
        } else {
            holder.ll_section.setVisibility(View.GONE);
            holder.tv_sec_name.setText("");
        }

        return view;
    }


    //用于回收缓存的布局
    /*
    在getView方法中，我们每次都需要调用findViewById()方法
    ，而这个方法其实是非常耗时的，在ListView需要显示大量数据的时候，
    这个问题尤为严重。因为每次调用findViewById()
     */
    static class ImageListHolder {
        TextView tv_name; //item name
        TextView tv_name2;
        ImageView iv;
        LinearLayout ll_section;
        TextView tv_sec_name; //Section message
    }

}
