/*
 * Writes a polynomial and its roots to a file as either a plain text or an XHTML report.
 * writeReport picks the writer from format, and each writer builds the whole report, encodes it as
 * UTF-8, and returns 0 on success or -1 after logging any exception. Roots are written in array
 * order, each through ComplexFormat with 4 as its precision argument, and the headings come from
 * the Context's string resources.
 */
package talbevan;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import app.util.Logger;

import app.math.ComplexFormat;
import app.math.Polynomial;
import app.util.CommonUtils;

import org.apache.commons.math3.complex.Complex;

public abstract class ReportWriter {

    //return 0: ok
    //      -1: error
    public static int writeReport(Context ctx, String file_path, int format, Polynomial p, Complex[] roots) {
        // Only format 0 gives the text report; every other value, negatives included, gives HTML.
        if ( format==0 ) {
            return writeTextReport( ctx, file_path, p, roots );
        } else {
            return writeHtmlReport( ctx, file_path, p, roots );
        }
    }

    public static int writeHtmlReport(Context ctx, String file_path, Polynomial p, Complex[] roots) {
        FileOutputStream fOut = null;
        try {
            File myFile = new File(file_path);
            // createNewFile leaves an existing file in place, and the FileOutputStream opened next
            // truncates it, so an older report at the same path is overwritten.
            myFile.createNewFile();
            fOut = new FileOutputStream(myFile);
            OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");

            String tag_poly_name = ctx.getString(R.string.polynomial);
            String tag_roots_name = ctx.getString(R.string.roots);
            String tag_poly = p.getHtml("x") + " = 0\r\n";
            StringBuilder sb = new StringBuilder();
            // Each root becomes its own paragraph; an empty roots array leaves the roots heading
            // with nothing under it.
            for (int i = 0; i < roots.length; i++) {
                sb.append("<p>" + ComplexFormat.formatComplex(roots[i], 4) + "</p>\r\n");
            }

            String roots_string = sb.toString();

            String template = "<?xml version=\"1.0\"?>\n" +
                    "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                    " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n" +
                    "<head>  \n" +
                    "  <title>Demo</title>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n" +
                    "\t<link rel = \"stylesheet\" type = \"text/css\" href = \"my.css\"/>\t\n" +
                    "</head>\n\n" +
                    "<body>\n\n" +
                    "<h4>{poly_name}</h4>\n" +
                    "<h4>{poly}</h4>\n\n" +
                    "<h4>{roots_name}</h4>\n{roots}\n\n" +
                    "<br/><br/>\n" +
                    "</body></html>\n  \n  ";
            // Each String.replace swaps every occurrence of its token, filling in the localized
            // headings, the polynomial as HTML in x followed by " = 0", and the joined root
            // paragraphs.
            template = template.replace("{poly_name}",tag_poly_name );
            template = template.replace("{poly}", tag_poly);

            template = template.replace("{roots_name}", tag_roots_name);
            template = template.replace("{roots}", roots_string);

            osw.append(template);

            // Closing the writer flushes its buffered characters and closes fOut too; the finally
            // block still hands fOut to CommonUtils.closeQuietly, including after an exception.
            osw.close();
            fOut.close();

        } catch (Exception e) {
            // Failures such as an unwritable path, a missing resource string or a null argument
            // end here and become -1 instead of being thrown.
            Logger.log("EECAL", "WriteCSV: " + e.getMessage());
            return -1;
        } finally {
            CommonUtils.closeQuietly(fOut);
        }
        return 0;
    }

    public static int writeTextReport(Context ctx, String file_path, Polynomial p, Complex[] roots) {
        FileOutputStream fOut = null;
        try {
            File myFile = new File(file_path);
            myFile.createNewFile();

            fOut = new FileOutputStream(myFile);

            OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");
            // The text layout is the polynomial heading, the polynomial in x followed by " = 0", a
            // blank line, the roots heading, one root per line and a closing blank line, all with
            // CRLF line ends.
            String s = p.get_string("x") + " = 0\r\n";
            osw.append(ctx.getString(R.string.polynomial) + "\r\n");           //polynomial
            osw.append(s);                       //polynomial string
            osw.append("\r\n");

            osw.append(ctx.getString(R.string.roots) + "\r\n");                //roots
            for (int i = 0; i < roots.length; i++) {
                osw.append(ComplexFormat.formatComplex(roots[i], 4) + "\r\n");
            }
            osw.append("\r\n");

            osw.close();
            fOut.close();

        } catch (Exception e) {
            Logger.log("EECAL", "WriteCSV: " + e.getMessage());
            return -1;
        } finally {
            CommonUtils.closeQuietly(fOut);
        }
        return 0;
    }
}
