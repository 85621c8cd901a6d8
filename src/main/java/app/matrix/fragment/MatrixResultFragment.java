/*
 * Displays a complex matrix of up to 5 by 5 as a grid of buttons between two bracket images, and
 * lets the user edit a cell through ComplexInputDialog. onCreateView binds the views. loadMatrix
 * then supplies the matrix, its format and its enabled state, and refreshCells redraws the cell
 * texts and resizes the brackets and name label to the row count. A click maps the button's tag
 * back to a row and column and opens the dialog; on a positive result, storeEntry writes the value
 * and redraws. loadMatrix must run after the view exists and before refreshCells or any click,
 * since both read matrix.
 */
package app.matrix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.util.DensityUtil;
import app.util.Logger;

import app.math.ComplexFormat;
import app.math.ComplexMatrix;

import app.dialog.ResultListener;

import app.roots.ComplexInputDialog;

import org.apache.commons.math3.complex.Complex;

public class MatrixResultFragment extends Fragment implements View.OnClickListener {

    TextView matrixNameView;
    /**
     * This is a fixed 5 by 5 grid; loadMatrix hides the cells outside the loaded matrix's size.
     */
    Button[][] cellButtons = new Button[5][5];
    ImageView[] bracketViews = new ImageView[2];

    String matrixName = "";
    String labelPrefix = "";
    boolean cellsEnabled = true;

    ComplexMatrix matrix;

    Context context = null;
    Activity activity = null;

    /**
     * Passed together with formatFlag to ComplexFormat.formatComplexSplit for every cell text.
     */
    int formatMode = 2;
    boolean formatFlag = false;

    public MatrixResultFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_matrix_complex, null);
        bindViews(view);
        context = getActivity();
        activity = getActivity();
        return view;
    }

    public void bindViews(View v) {
        // matrix cells
        int[][] btn_id_lookup = new int[5][5];
        btn_id_lookup[0] = new int[]{R.id.btn_a11, R.id.btn_a12, R.id.btn_a13, R.id.btn_a14, R.id.btn_a15};
        btn_id_lookup[1] = new int[]{R.id.btn_a21, R.id.btn_a22, R.id.btn_a23, R.id.btn_a24, R.id.btn_a25};
        btn_id_lookup[2] = new int[]{R.id.btn_a31, R.id.btn_a32, R.id.btn_a33, R.id.btn_a34, R.id.btn_a35};
        btn_id_lookup[3] = new int[]{R.id.btn_a41, R.id.btn_a42, R.id.btn_a43, R.id.btn_a44, R.id.btn_a45};
        btn_id_lookup[4] = new int[]{R.id.btn_a51, R.id.btn_a52, R.id.btn_a53, R.id.btn_a54, R.id.btn_a55};

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                cellButtons[row][col] = (Button) v.findViewById(btn_id_lookup[row][col]);
                // Each button's tag packs its position as row * 5 + col, so row 2, column 3 gets
                // 13, which storeEntry and onCellClick split back with / 5 and % 5.
                int btn_no = row * 5 + col;
                cellButtons[row][col].setTag(btn_no);
                cellButtons[row][col].setOnClickListener(this);
            }
        }

        //matrix
        matrixNameView = (TextView) v.findViewById(R.id.tv_matrix_name);
        // bracket
        int[] bracket_id = {R.id.iv_bracket1, R.id.iv_bracket2};
        for (int i = 0; i < bracket_id.length; i++) {
            bracketViews[i] = (ImageView) v.findViewById(bracket_id[i]);
        }
    }

    public void storeEntry(Complex a, int tag) {
        int row, col;

        row = tag / 5;
        col = tag % 5;

        //storing
        try {
            // Any exception from setEntry is caught and ignored, and the cells are redrawn either
            // way.
            matrix.setEntry(row, col, a);
        } catch (Exception ex) {

        }

        //update display
        refreshCells();
    }

    public void onCellClick(View v) {
        int tag = (int) ((Button) v).getTag();
        int row = tag / 5;
        int col = tag % 5;

        // The dialog title is the label prefix followed by the one-based row and column digits, so
        // prefix "a" with tag 13 gives "a34".
        String var_name = labelPrefix + (row + 1) + (col + 1);
        Complex a = null;

        try {
            a = matrix.getEntry(row, col);
        } catch (Exception ex) {

        }

        Logger.log("EECAL", "onBtnClick: tag=" + tag + ", row=" + row + ", col" + col);
        ComplexInputDialog dialog = new ComplexInputDialog();

        // a stays null if getEntry throws, and the dialog then receives that null.
        dialog.setup(context, activity, var_name, a, true);
        dialog.show();
        // The listener is set after show. Only POSITIVE_RESULT stores the dialog's value, and it
        // uses the tag captured from this click.
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ComplexInputDialog.POSITIVE_RESULT) {
                    Complex a = dialog.getResult();
                    storeEntry(a, tag);
                }
            }
        });
    }

    public void loadMatrix(int mode, String matrix_name, String label, ComplexMatrix mat, int formatMode, boolean use_prefix, boolean bEnable) {
        // cells: show or hide
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                // Cells inside getRows by getCols become visible and the rest become GONE; all 25
                // take the same enabled state.
                if ((row < mat.getRows()) && (col < mat.getCols())) {
                    //show
                    cellButtons[row][col].setVisibility(View.VISIBLE);
                } else {
                    //hide
                    cellButtons[row][col].setVisibility(View.GONE);
                }
                cellButtons[row][col].setEnabled(bEnable);
            }
        }

        // matrix name
        matrixNameView.setText(matrix_name);

        this.matrixName = matrix_name;
        this.labelPrefix = label;
        this.matrix = mat;
        this.formatMode = formatMode;
        this.formatFlag = use_prefix;
        this.cellsEnabled = bEnable;

        // The fields are assigned before this call because refreshCells reads matrix, formatMode
        // and formatFlag.
        refreshCells();
    }

    public void refreshCells() {
        //Complex values
        try {
            // An exception while reading or formatting stops filling the cells and is ignored; the
            // resizing below still runs.
            for (int row = 0; row < matrix.getRows(); row++) {
                for (int col = 0; col < matrix.getCols(); col++) {
                    Complex a = null;
                    a = matrix.getEntry(row, col);
                    cellButtons[row][col].setText(ComplexFormat.formatComplexSplit(a, formatMode, formatFlag));
                }
            }
        } catch (Exception ex) {

        }

        // resize bracket and matrix name
        int row = matrix.getRows();
        // Each row gets 60 dp; for example, 3 rows give 180 dp, converted to pixels for the
        // brackets and the name label.
        float height = DensityUtil.dpToPx(context, (row * 60));
        int[] bracket2_left = {R.drawable.img_bracket2_left, R.drawable.img_bracket2_right};
        int[] bracket3_left = {R.drawable.img_bracket3_left, R.drawable.img_bracket3_right};
        int[] bracket4_left = {R.drawable.img_bracket4_left, R.drawable.img_bracket4_right};
        int[] bracket5_left = {R.drawable.img_bracket5_left, R.drawable.img_bracket5_right};

        int img_id = -1;
        for (int i = 0; i < bracketViews.length; i++) {
            //resize
            ViewGroup.LayoutParams lp = bracketViews[i].getLayoutParams();
            lp.height = (int) height;
            bracketViews[i].setLayoutParams(lp);

            //change image
            if (i % 2 == 0) {
                // left bracket
                if (row == 2) img_id = bracket2_left[0];
                if (row == 3) img_id = bracket3_left[0];
                if (row == 4) img_id = bracket4_left[0];
                if (row == 5) img_id = bracket5_left[0];
            } else {
                // right bracket
                if (row == 2) img_id = bracket2_left[1];
                if (row == 3) img_id = bracket3_left[1];
                if (row == 4) img_id = bracket4_left[1];
                if (row == 5) img_id = bracket5_left[1];
            }
            bracketViews[i].setImageResource(img_id);

        }

        // label for matrix name
        ViewGroup.LayoutParams lp = matrixNameView.getLayoutParams();
        // The name label takes the same height as the brackets so it lines up with the matrix.
        lp.height = (int) height;
        matrixNameView.setLayoutParams(lp);

    }

    @Override
    public void onClick(View v) {
        onCellClick(v);
    }
}
