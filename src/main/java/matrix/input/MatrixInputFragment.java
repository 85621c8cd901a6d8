/*
 * Shows a matrix of up to 5x5 as a grid of EditText cells framed by two bracket images and a
 * title, and moves numbers between that grid and a MarkovMatrix. onCreateView inflates the layout
 * and bindViews fills the cell, bracket and title references, so setMatrix, updateView, readMatrix
 * and clearInputs all need the view to exist first. setMatrix stores the matrix, precision and
 * flags in fields, then updateView writes the formatted entries and sizes the brackets and title
 * to the row count. readMatrix later parses the visible cells back into that same stored matrix
 * object.
 */
package matrix.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.math.MarkovMatrix;
import app.math.RealArrays;
import app.util.CommonUtils;
import app.util.DensityUtil;
import app.util.Logger;

public class MatrixInputFragment extends Fragment implements View.OnClickListener {
    String title;
    String hint;
    /**
     * Held by reference from setMatrix; readMatrix writes into it and updateView reads from it, so
     * it is null until setMatrix runs.
     */
    MarkovMatrix matrix;
    /**
     * Decimal places passed to RealArrays.formatDouble in updateView; starts at 2 until setMatrix
     * sets it.
     */
    int precision;
    boolean enabled;

    ImageView[] iv_bracket = new ImageView[2];
    /**
     * Always 5x5 whatever the matrix size; after setMatrix only the top-left getRows() by
     * getCols() block is visible.
     */
    EditText cell[][] = new EditText[5][5];
    TextView tv_title;
    Context context = null;
    Activity activity = null;

    public MatrixInputFragment() {
        title = "";
        hint = "";
        precision = 2;
        enabled = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the cell references bound next are what every other method
        // here relies on.
        View v = inflater.inflate(R.layout.frag_matrix, null);
        bindViews(v);

        // Set after inflation; updateView needs context for the dp to pixel conversion.
        context = getActivity();
        activity = getActivity();
        return v;
    }

    @Override
    public void onClick(View v) {

    }



    public void bindViews(View v) {
        // Resource ids in row-major order, so rv[i][j] is the cell for row i+1, column j+1.
        int rv[][] = {
                {R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14, R.id.et_a15},
                {R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24, R.id.et_a25},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34, R.id.et_a35},
                {R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44, R.id.et_a45},
                {R.id.et_a51, R.id.et_a52, R.id.et_a53, R.id.et_a54, R.id.et_a55},
        };
        for(int i=0;i<5;i++){
            for(int j=0;j<5;j++){
                cell[i][j] = v.findViewById(rv[i][j]);
                // Tag is the row-major index, e.g. i=1, j=2 gives 1*5+2 = 7.
                cell[i][j].setTag(i*5+j);
            }
        }
        tv_title = v.findViewById(R.id.tv_matrix_name);
        int rvbracket[]={R.id.iv_bracket1,R.id.iv_bracket2};
        for(int i=0;i<2;i++){
            iv_bracket[i] = v.findViewById(rvbracket[i]);
        }
    }

    /**
     * Blanks all 25 cells, hidden ones included, without touching the stored matrix.
     */
    public void clearInputs() {
        for(int i=0;i<5;i++){
            for(int j=0;j<5;j++){
                cell[i][j].setText("");
            }
        }
    }

    /**
     * get matrix from input
     */
    public MarkovMatrix readMatrix() {
        // Loops over the stored matrix's size, so setMatrix must have run; cells hidden by
        // setMatrix are not read.
        for(int i=0;i<matrix.getRows();i++){
            for(int j=0;j<matrix.getCols();j++){
                EditText et = cell[i][j];
                String s = et.getText().toString().trim();
                // Trimmed text goes to parseDoubleOr with 0 as its fallback value.
                double value = CommonUtils.parseDoubleOr(s, 0);
                try {
                    // A failing setEntry is only logged and the loop goes on with the next cell.
                    matrix.setEntry(i, j, value);
                } catch (Exception e) {
                    Logger.log("EECAL","get_input_matrix: "+e.getMessage());
                }
            }
        }
        // Returns the same object given to setMatrix, now updated, not a new matrix.
        return matrix;
    }

    /**
     * set matrix.
     *
     * @param label     matrix label
     * @param hint      hint ,ex a11
     * @param matrix    input matrix
     * @param precision number of decimal number
     * @param enabled   edit text enable or not
     */
    public void setMatrix(int id, String label, String hint, MarkovMatrix matrix, int precision, boolean enabled) {
        // Walks all 25 cells: those inside the matrix size become visible, the rest GONE so they
        // take no layout space.
        for(int i=0;i<5;i++){
            for(int j=0;j<5;j++){
                if (i < matrix.getRows() && j < matrix.getCols()) {
                    cell[i][j].setVisibility(View.VISIBLE);
                } else {
                    cell[i][j].setVisibility(View.GONE);
                }
                cell[i][j].setEnabled(enabled);
                // The hint gets the 1-based row and column appended as text, e.g. hint "a" at i=0,
                // j=1 gives "a12".
                cell[i][j].setHint(hint+(i+1)+(j+1));
            }
        }
        tv_title.setText(label);

        this.title = label;
        this.hint = hint;
        this.matrix = matrix;
        this.precision = precision;
        this.enabled = enabled;


        // Runs after the fields are stored because updateView reads matrix and precision from
        // them.
        updateView();
    }

    public void updateView() {


        //update text
        try {
            // Any exception while filling text is swallowed, and the bracket and title sizing
            // below still runs.
            for(int i=0;i<matrix.getRows();i++){
                for(int j=0;j<matrix.getCols();j++){
                    double value=matrix.getEntry(i,j);
                    String s=RealArrays.formatDouble(value, precision);
                    cell[i][j].setText(s);
                }
            }
        } catch (Exception e) {

        }

        int index;
        int imgid = -1;
        int rows = matrix.getRows();
        // 44 dp per row converted to pixels, e.g. 3 rows give 132 dp; the brackets and the title
        // all get this height.
        float h = DensityUtil.dpToPx(context, 44 * matrix.getRows());
        int height = (int) h;
        //set image
        for (index = 0; index < iv_bracket.length; index++) {
            ViewGroup.LayoutParams params = iv_bracket[index].getLayoutParams();
            params.height = height;
            iv_bracket[index].setLayoutParams(params);
            // Even index is the left bracket, odd the right; the image is chosen by a row count of
            // 2 to 5, and for any other count imgid stays -1.
            if (index % 2 == 0) {//left bracket
                if (rows == 2)
                    imgid = R.drawable.img_bracket2_left;
                if (rows == 3)
                    imgid = R.drawable.img_bracket3_left;
                if (rows == 4)
                    imgid = R.drawable.img_bracket4_left;
                if (rows == 5)
                    imgid = R.drawable.img_bracket5_left;
            } else {//right bracket
                if (rows == 2)
                    imgid = R.drawable.img_bracket2_right;
                if (rows == 3)
                    imgid = R.drawable.img_bracket3_right;
                if (rows == 4)
                    imgid = R.drawable.img_bracket4_right;
                if (rows == 5)
                    imgid = R.drawable.img_bracket5_right;
            }
            iv_bracket[index].setImageResource(imgid);
        }

        //set title height
        ViewGroup.LayoutParams params = tv_title.getLayoutParams();
        // The title gets the same height so it lines up with the brackets.
        params.height = height;
        tv_title.setLayoutParams(params);

    }
}
