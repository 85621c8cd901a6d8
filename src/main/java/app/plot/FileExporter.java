/*
 * Writes a WaveSpectrum to a UTF-8 text file in one of two forms. One form is the title followed
 * by one sample per line; the other is a table pairing each sample with its transform result and
 * spectrum point. Both methods return 0 on success and -4 when any exception occurs, closing the
 * underlying stream before returning. Lines end with CRLF.
 */
package app.plot;

import android.content.Context;

import com.norritec.act_dft.MyComplex;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

import app.util.FileShareUtils;
import app.util.CommonUtils;

public abstract class FileExporter {

    public static int exportValues(Context context, String filepath, WaveSpectrum ws, String title) {
        FileOutputStream fOut = null;
        try {
            File f = new File(filepath);
            f.createNewFile();
            // FileOutputStream truncates an existing file, so earlier contents are replaced even
            // though createNewFile leaves an existing file in place.
            fOut = new FileOutputStream(f);
            fOut.write(new byte[]{});

            //write to file
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-8");
            myOutWriter.append(title + "\r\n");

            for (int m = 0; m < ws.values.size(); m++) {

                myOutWriter.append(((double) ws.values.get(m)) + "\r\n");
            }

            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            CommonUtils.closeQuietly(fOut);
            return -4;
        }

    }

    public static int exportDetailed(Context context, String filepath, WaveSpectrum ws, String title) {
        // Columns are divided by the separator from FileShareUtils, and the two header rows label
        // the output and input groups.
        String line_separator = FileShareUtils.getListSeparator();
        FileOutputStream fOut = null;
        try {
            File f = new File(filepath);
            f.createNewFile();
            fOut = new FileOutputStream(f);
            fOut.write(new byte[]{});

            //write to file
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-8");
            myOutWriter.append(title + "\r\n");
            myOutWriter.append(line_separator + context.getString(R.string.output) + "" + line_separator + line_separator + line_separator + "\r\n");
            myOutWriter.append(context.getString(R.string.input) + line_separator + "" + line_separator + "" + line_separator + context.getString(R.string.frequency) + line_separator + context.getString(R.string.magnitude) + "\r\n");
            // Row m reads index m of values, fftResult and points, so the latter two must hold at
            // least as many entries as values; compute fills all three from the same samples. Each
            // number is printed with %f, which gives six decimals in the default locale.
            for (int m = 0; m < ws.values.size(); m++) {

                myOutWriter.append(String.format(Locale.getDefault(), "%f", ws.values.get(m)) + line_separator
                        + String.format(Locale.getDefault(), "%f", ((MyComplex) ws.fftResult.get(m)).getReal()) + line_separator
                        + String.format(Locale.getDefault(), "%f", ((MyComplex) ws.fftResult.get(m)).getImag()) + line_separator
                        + String.format(Locale.getDefault(), "%f", ws.points.get(m).x) + line_separator
                        + String.format(Locale.getDefault(), "%f", ws.points.get(m).y)
                );
                myOutWriter.append("\r\n");
            }

            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            CommonUtils.closeQuietly(fOut);
            return -4;
        }

    }
}
