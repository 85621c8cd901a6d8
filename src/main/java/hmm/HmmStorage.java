/*
 * Saves an HmmModel to a JSON file with Gson and loads it back. Gson maps the model's fields by
 * name, so renaming a field of HmmModel stops saved files from filling it. Failures are printed
 * and swallowed: saveModel returns nothing, and loadModel returns null, so callers must check for
 * it.
 */
package hmm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public abstract class HmmStorage {

    /**
     * Save HMM model to json file
     */
    public static void saveModel(HmmModel m, String json_file) {
        // Pretty printing only adds whitespace; loadModel reads either form.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try (Writer writer = new FileWriter(json_file)) {
            gson.toJson(m, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load json file into HmmModel
     */
    public static HmmModel loadModel(String json_file) {
        // Any failure, including malformed JSON, ends in the catch and returns null.
        try {
            // read everything from file
            String json = readFile(json_file);

            // Convert JSON back to Java object
            Gson gson = new Gson();
            HmmModel m = gson.fromJson(json, HmmModel.class);
            return m;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Joins all lines without their line breaks; that keeps JSON valid because breaks between
     * tokens are only whitespace. On a read error the text read so far, possibly empty, is
     * returned.
     */
    private static String readFile(String filepath) {
        StringBuilder strBuf = new StringBuilder();
        try {
            try (FileInputStream fis = new FileInputStream(filepath)) {
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                strBuf.append(line);
            }

            br.close();
            isr.close();
            fis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return strBuf.toString();
    }
}
