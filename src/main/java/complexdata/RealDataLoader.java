package complexdata;

import com.norritec.act_dft.MyComplex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.util.CommonUtils;

//load data from file to an arraylist
//each row can only contain one real value
//the first row is skipped

public class RealDataLoader {
    /**
     * Error codes are 0 for ok, 1 for a failed open or read, and 2 for fewer than two lines.
     */
    final String tag = "EECAL";
    ArrayList values;
    String filePath;

    String delimiter = ",";
    ArrayList lines;


    //0: no error, 1: file read error, 2: insufficient data, 3: line split error
    int errorCode;


    public RealDataLoader(String path) {
        filePath = path;
        values = new ArrayList();
        lines = new ArrayList();
    }


    //pre : lines must have data
    private void parseValues() {
        double real;
        MyComplex c;
        String str;
        // Starts from an empty list, so each call holds only this parse's rows.
        values = new ArrayList();
        //skip row 1
        for (int i = 1; i < lines.size(); i++) {
            str = ((String) lines.get(i)).trim();
            if (str.length() == 0)
                continue;


            // The whole trimmed line must be one number. A line that cannot be parsed becomes
            // -999.0 instead of stopping the load, so every data row yields a value.
            real = CommonUtils.parseDoubleOr( str, -999.0 );

            c = new MyComplex(real, 0.0);
            values.add(c);
        }
    }

    //check if text file exists
    private void checkFileReadable() {
        // Opens the file and reads up to 3 bytes just to see whether it can be read. Failing sets
        // code 1.
        errorCode = 0;

        try {
            File file = new File(filePath);
            try (FileInputStream stream = new FileInputStream(file)) {
            int bytes_required = 3;
            byte[] b = new byte[bytes_required];

            stream.read(b);
            stream.close();
            }
        } catch (Exception e) {
            errorCode = 1;
        }
    }

    //open text file and load the strings into lines
    private void readLines() {
        // Lines read before a failure stay in lines, and errorCode ends as 1.
        errorCode = 0;

        try {
            InputStreamReader inputStreamReader = null;
            File file = new File(filePath);
            try (FileInputStream inputStream = new FileInputStream(file)) {
            // Decodes as US-ASCII, so bytes outside that range come through as replacement
            // characters.
            inputStreamReader = new InputStreamReader(inputStream, "US-ASCII");

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
            bufferedReader.close();
            inputStreamReader.close(); //close file
            inputStream.close();
            }
        } catch (Exception e) {
            errorCode = 1;
        }
    }


    public ArrayList load() {       //Return a list of MyComplex
        checkFileReadable();        //1. check if file exist
        readLines();                //2. read file to lines of strings

        detectDelimiter();      //3. detect delimiter ( , or ; )

        // Needs a header row plus at least one data row. A failed read leaves lines short, so it
        // also ends here with code 2.
        if ( lines.size()<2 ) {
            errorCode = 2;
            return values;
        }

        //4. parse each line to complex and store in values[]
        parseValues();

        return values;
    }

    //detect if this file use "," or ";" as delimiter to parse the data
    public void detectDelimiter() {
        String s;
        for (int i = 0; i < lines.size(); i++) {
            s = (String) lines.get(i);
            if (s.indexOf(';') != -1 ) {
                delimiter = ";";
                return;
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }


}
