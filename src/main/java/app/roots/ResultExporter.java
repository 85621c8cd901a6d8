/*
 * Writes polynomial roots and the polynomial to a file, either as plain text or as an XHTML page.
 * export() chooses the writer from the format code. Each writer opens the named file, builds the
 * whole content in memory and writes it once as UTF-8. Each writer returns 0 on success or -1
 * after logging any exception.
 */
package app.roots;

import android.content.Context;

import com.norritec.aldador.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.math.ComplexFormat;
import app.math.Polynomial;
import org.apache.commons.math3.complex.Complex;
import app.util.Logger;
import app.util.CommonUtils;

/**
 * ResultExporter class
 * Polynomial roots could be exported to different file format.
 */
abstract public class ResultExporter {

    /**
     * export()
     * @param ctext        context
     * @param filename     file to save
     * @param file_format  file format (0: text, otherwise html)
     * @param results      results list
     * @param poly          polynomial poly
     * @return  0:success ,  -1:fail
     */
    public static int export(Context ctext, String filename, int file_format, ArrayList results, Polynomial poly) {
        // Only 0 selects text. Every other value, negative ones included, produces HTML.
        if (file_format == 0) {
            return writeText(ctext, filename, results, poly);
        } else {
            return writeHtml(ctext, filename, results, poly);
        }
    }

    /**
     * writeHtml()  create html file
     * @param ctext           context
     * @param filename        file to save
     * @param results         result list
     * @param poly  polynomial poly
     * @return  0:success, -1:fail
     */
    public static int writeHtml(Context ctext, String filename, ArrayList results, Polynomial poly) {
        String s_root_content = "";
        String s_poly_content;
        String s_LF = "\r\n";
        File file;
        FileOutputStream fos = null;
        int i;

        try {
            // create file
            file = new File(filename);
            // createNewFile leaves an existing file alone. The FileOutputStream below then
            // truncates it, so an older export with the same name is overwritten.
            file.createNewFile();

            fos = new FileOutputStream(file);

            // The writer encodes as UTF-8, which matches the charset declared in the page's meta
            // tag.
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fos, "UTF-8");

            // get date time
            String current_date_time;
            Date currentDate;
            SimpleDateFormat currentDateTime;
            currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentDate = new Date(System.currentTimeMillis());
            current_date_time = currentDateTime.format(currentDate);

            // loop thru roots
            StringBuilder sb = new StringBuilder();
            for (i = 0; i < results.size(); i++) {
                // Each root becomes its own paragraph, formatted with 4 as the digit argument.
                // results must hold Complex objects or the cast throws.
                sb.append("<p>" + ComplexFormat.formatComplex((Complex) results.get(i), 4) + "</p>\r\n");
            }
            s_root_content = sb.toString();
            // The polynomial in x is written as an equation, with " = 0" appended after its HTML
            // form.
            s_poly_content = poly.getHtml("x") + " = 0" + s_LF;

            String s_report_poly_name = ctext.getString(R.string.polynomial);
            String s_report_root_name = ctext.getString(R.string.roots);

            // The template has four placeholders, which are filled below in order: root heading,
            // root paragraphs, polynomial heading and polynomial line.
            String tmp = "<?xml version=\"1.0\"?>\n" +
                    "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                    " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                    "\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                    "\n" +
                    "<head>  \n" +
                    "  <title>Demo</title>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n" +
                    "\t<link rel = \"stylesheet\" type = \"text/css\" href = \"my.css\"/>\t\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\n" +
                    "<h4>{root_name}</h4>\n" +
                    "{root_content}\n" +
                    "\n" +
                    "<h4>{polynomial_name}</h4>\n" +
                    "{poly_content}\n" +
                    "\n" +
                    "<br/><br/>\n" +
                    "</body></html>\n" +
                    "  \n  ";
            String html = tmp.replace("{root_name}", s_report_root_name);
            html = html.replace("{root_content}", s_root_content);
            html = html.replace("{polynomial_name}", s_report_poly_name);
            html = html.replace("{poly_content}", s_poly_content);

            //write html
            myOutWriter.append(html);
            // Closing the writer flushes the buffered characters to the stream. Without it, the
            // file could be left empty or cut short.
            myOutWriter.close();
            fos.close();
        } catch (Exception e) {
            Logger.error("EECAL", "WriteCSV: " + e.getMessage());
            CommonUtils.closeQuietly(fos);
            return -1;
        }

        return 0;
    }

    /**
     * writeText() create text file.
     * @param ctext        context
     * @param filename     file to save
     * @param results      result list
     * @param poly  polynomial poly
     * @return 0:success   -1:fail
     */
    public static int writeText(Context ctext, String filename, ArrayList results, Polynomial poly) {
        File file;
        FileOutputStream fos = null;
        int i;
        try {
            // create file
            file = new File(filename);
            file.createNewFile();
            fos = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fos, "UTF-8");

            // get date time
            String current_date_time;
            Date currentDate;
            SimpleDateFormat currentDateTime;
            currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentDate = new Date(System.currentTimeMillis());
            current_date_time = currentDateTime.format(currentDate);

            // write roots
            String s_LF = "\r\n";

            // The text layout is: roots heading, one root per line, a blank line, the polynomial
            // heading, then the polynomial with " = 0". Lines end with CRLF.
            myOutWriter.append(ctext.getString(R.string.roots) + s_LF);

            StringBuilder sb = new StringBuilder();
            for (i = 0; i < results.size(); i++) {
                sb.append(ComplexFormat.formatComplex((Complex) results.get(i), 4) + s_LF);
            }
            sb.append(s_LF);
            sb.append(ctext.getString(R.string.polynomial) + s_LF);
            sb.append(poly.get_string("x") + " = 0" + s_LF);
            myOutWriter.append(sb.toString());

            myOutWriter.close();
            fos.close();
        } catch (Exception e) {
            Logger.error("EECAL", "WriteCSV: " + e.getMessage());
            CommonUtils.closeQuietly(fos);
            return -1;
        }

        return 0;
    }
}
