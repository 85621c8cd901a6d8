/*
 * Shows a linear system A·x = b in fixed input grids: at most 5 by 5 coefficients, a 5-entry b
 * column, x labels and six bracket images. onCreateView inflates the layout and binds every view
 * into the arrays. setMatrices then hands over the matrices, sizes the visible grid to them and
 * fills it through refreshDisplay. readMatrixA and readVectorB later copy the edited text back
 * into those same matrix objects. setMatrices must therefore run before any of them, and after
 * onCreateView, whose context refreshDisplay needs for the dp conversion.
 */
package app.bradarix;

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

public class LinearSystemFragment extends Fragment implements View.OnClickListener {
    /**
     * Indexed [row][col]. The fixed 5 limits both dimensions, so matrices with more than 5 rows or
     * columns would run past these arrays in the read and refresh loops.
     */
    EditText[][] matrixInputs = new EditText[5][5];
    EditText[] vectorInputs = new EditText[5]; //bx

    Context context = null;
    Activity activity = null;

    TextView[] vectorLabels = new TextView[5]; //x1,x2,x3..

    /**
     * Both matrices are set only by setMatrices and are null until then; the read methods write
     * user input into these very objects.
     */
    MarkovMatrix matrixA;
    int precision = 2;
    boolean enabled = true;
    MarkovMatrix matrixB;
    /**
     * Even slots hold left-bracket images and odd slots right ones, giving one pair per two slots.
     */
    ImageView[] brackets = new ImageView[6];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_matrix_eqn, null);
        bindViews(v);
        context = getActivity();
        activity = getActivity();
        return v;
    }


    public void bindViews(View v) {
        int[][] id_matrix = {
                {R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14, R.id.et_a15},
                {R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24, R.id.et_a25},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34, R.id.et_a35},
                {R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44, R.id.et_a45},
                {R.id.et_a51, R.id.et_a52, R.id.et_a53, R.id.et_a54, R.id.et_a55}
        };
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                matrixInputs[i][j] = (EditText) v.findViewById(id_matrix[i][j]);
                // The tag is the flat cell index, row * 5 + col; for example, row 2, column 3 gets
                // 13.
                matrixInputs[i][j].setTag(i * 5 + j);
            }
        }
        int[] idb = {R.id.et_b1, R.id.et_b2, R.id.et_b3, R.id.et_b4, R.id.et_b5};
        int[] idx = {R.id.et_x1, R.id.et_x2, R.id.et_x3, R.id.et_x4, R.id.et_x5};
        for (int i = 0; i < 5; i++) {
            vectorInputs[i] = (EditText) v.findViewById(idb[i]);
            vectorLabels[i] = (TextView) v.findViewById(idx[i]);
        }

        int[] id_bracket = {R.id.iv_bracket1, R.id.iv_bracket2, R.id.iv_bracket3, R.id.iv_bracket4, R.id.iv_bracket5, R.id.iv_bracket6};
        for (int i = 0; i < id_bracket.length; i++) {
            brackets[i] = (ImageView) v.findViewById(id_bracket[i]);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Blanks all 25 matrix cells and all 5 b cells, whether visible or not; the matrix objects
     * keep their values.
     */
    public void clearInputs() {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                matrixInputs[i][j].setText("");
            }

        }
        for (int i = 0; i < 5; i++) {
            vectorInputs[i].setText("");
        }

    }

    public MarkovMatrix readMatrixA() {
        String s;

        // Reads only the top-left block sized by matrixA, so hidden cells are ignored.
        for (int i = 0; i < matrixA.getRows(); i++) {
            for (int j = 0; j < matrixA.getCols(); j++) {
                s = matrixInputs[i][j].getText().toString().trim();
                // Parses the trimmed text with 0 given as the fallback value.
                double value = CommonUtils.parseDoubleOr(s, 0d);
                // A failing setEntry is only logged, so that cell keeps its old value and the loop
                // goes on with the next cell.
                try {
                    matrixA.setEntry(i, j, value);
                } catch (Exception e) {
                    Logger.log("EECAL", "get_input_matrix: " + e.getMessage());
                }
            }
        }
        return matrixA;
    }

    public MarkovMatrix readVectorB() {
        String s;

        // The row count comes from matrixB, while the visible b rows follow matrixA's row count in
        // setMatrices.
        for (int i = 0; i < matrixB.getRows(); i++) {
            s = vectorInputs[i].getText().toString().trim();
            double value = CommonUtils.parseDoubleOr(s, 0d);
            try {
                matrixB.setEntry(i, 0, value);

            } catch (Exception e) {
                Logger.log("EECAL", "get_input_matrix: " + e.getMessage());
            }


        }
        return matrixB;
    }

    /**
     * Cells outside matA's size are hidden, but the enabled state is applied to all 25. b and x
     * rows past the row count are hidden; rows within it are
     * shown.
     */
    public void setMatrices(MarkovMatrix matA, MarkovMatrix matB, int digit, boolean bEnabled) {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // For a 3-by-3 matA, rows and columns 0 to 2 are shown and the other 16 cells are
                // GONE.
                if ((i < matA.getRows()) && (j < matA.getCols())) {
                    matrixInputs[i][j].setVisibility(View.VISIBLE);
                } else {
                    matrixInputs[i][j].setVisibility(View.GONE);
                }
                matrixInputs[i][j].setEnabled(bEnabled);
            }

            // The b inputs and x labels follow matA's row count, not matB's.
            if (i >= matA.getRows()) {
                vectorLabels[i].setVisibility(View.GONE);
                vectorInputs[i].setVisibility(View.GONE);
            } else {
                vectorLabels[i].setVisibility(View.VISIBLE);
                vectorInputs[i].setVisibility(View.VISIBLE);
            }
        }
        this.matrixA = matA;
        this.matrixB = matB;
        this.precision = digit;
        this.enabled = bEnabled;
        refreshDisplay();
    }

    // refresh the matrix and vector according to precision digit
    public void refreshDisplay() {
        // Any exception while filling the fields stops the filling, but the bracket sizing below
        // still runs.
        try {
            for (int i = 0; i < matrixA.getRows(); i++) {
                for (int j = 0; j < matrixA.getCols(); j++) {
                    double value = matrixA.getEntry(i, j);
                    matrixInputs[i][j].setText(RealArrays.formatDouble(value, precision));
                }
            }
            for (int i = 0; i < matrixB.getRows(); i++) {
                double value = matrixB.getEntry(i, 0);
                vectorInputs[i].setText(RealArrays.formatDouble(value, precision));
            }
        } catch (Exception e) {
        }
        int rows = matrixA.getRows();

        int resId = -1;
        int height1file = 44;
        // Bracket height is 44 dp per row, converted to pixels with the density of context; for
        // example, 3 rows give 132 dp.
        int h = (int) DensityUtil.dpToPx(context, (matrixA.getRows() * height1file));
        for (int i = 0; i < brackets.length; i++) {
            ViewGroup.LayoutParams params = brackets[i].getLayoutParams();
            params.height = h;
            brackets[i].setLayoutParams(params);

            // An even index takes the left image and an odd index the right one, chosen by row
            // count; images exist only for 2 to 5 rows.
            if (i % 2 == 0) {
                if (rows == 2) {
                    resId = R.drawable.img_bracket2_left;
                }
                if (rows == 3) {
                    resId = R.drawable.img_bracket3_left;
                }
                if (rows == 4) {
                    resId = R.drawable.img_bracket4_left;
                }
                if (rows == 5) {
                    resId = R.drawable.img_bracket5_left;
                }
            } else {
                if (rows == 2) {
                    resId = R.drawable.img_bracket2_right;
                }
                if (rows == 3) {
                    resId = R.drawable.img_bracket3_right;
                }
                if (rows == 4) {
                    resId = R.drawable.img_bracket4_right;
                }
                if (rows == 5) {
                    resId = R.drawable.img_bracket5_right;
                }
            }
            brackets[i].setImageResource(resId);


        }

    }
}
