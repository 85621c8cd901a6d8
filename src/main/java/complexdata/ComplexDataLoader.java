package complexdata;

import com.norritec.act_dft.MyComplex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.util.CommonUtils;

//load data from file to an arraylist
//each row contains re,im
//the first row is skipped

public class ComplexDataLoader {
    /**
     * Error codes are 0 for ok, 1 for a failed open or read, 2 for fewer than two lines, and 3 for
     * a row without two fields.
     */
    final String tag = "EECAL";
    ArrayList values;
    String filePath;

    String delimiter = ",";
    ArrayList lines;


    //0: no error, 1: file read error, 2: insufficient data, 3: line split error
    int errorCode;


    public ComplexDataLoader(String path) {
        filePath = path;
        values = new ArrayList();
        lines = new ArrayList();
    }


    //pre : lines must have data
    private void parseValues() {
        double real, img;
        String[] strList;
        MyComplex c;
        String str;
        // Starts from an empty list, so each call holds only this parse's rows.
        values = new ArrayList();

        //skip row 1
        for (int i = 1; i < lines.size(); i++) {
            str = ((String) lines.get(i)).trim();
            if (str.length() == 0)
                continue;


            // Splits on the detected delimiter, for example "1.5;-2" gives 1.5 and -2. Fields
            // after the second are ignored.
            strList = str.split(delimiter);
            // A row with fewer than two fields stops parsing with code 3. Rows added before it are
            // kept.
            if (strList.length < 2) {
                errorCode = 3;
                return;
            }

            //1. convert to double
            real = CommonUtils.parseDoubleOr( strList[0], -999.0 );
            // A field that cannot be parsed becomes -999.0 instead of stopping the load.
            img = CommonUtils.parseDoubleOr( strList[1], -999.0 );
            c = new MyComplex(real, img);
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
        readLines();              //2. read file to lines of strings

        detectDelimiter();      //3. detect , ;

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
