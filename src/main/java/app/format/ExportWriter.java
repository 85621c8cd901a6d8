/*
 * Exports calculator result lists as tab-separated text files that spreadsheets can open, with one
 * public static method per record type plus a plain-text writer. Each list export rejects an empty
 * list with -1, shows a Toast and returns -2 when external storage isn't mounted, and creates the
 * EE_Calculator folder. It then opens path, writes the UTF-16LE byte-order mark, wraps the stream
 * in a UTF-16LE writer, and writes a title line (two methods skip it when empty), a header and one
 * numbered row per record scaled into display units. Any exception while writing shows its message
 * in a Toast and returns -4; success returns 0. The seven methods that take a Myapp write at most
 * 10 rows when DeviceUtils.isUnlocked reports false.
 */
package app.format;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_galvarix.GalvarixRegData;
import com.norritec.group_basic.act_regulator_shunt.Tl431Data;
import com.norritec.group_basic.act_regulator_volt_3pin.LinearData;

import app.calc.DeviceUtils;
import app.util.CommonUtils;
import calc.components.ResultItem;
import sample.SampleRecord;
import bias.BiasRecord;
import filter.FilterRecord;
import resonant.ResonantRecord;
import table.TableRecord;
import cutoff.CutoffRecord;
import optionalcutoff.OptionalCutoffRecord;
import waveform.DutyCycleRecord;
import waveform.PulseRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers and is declared abstract, so callers use it as
 * ExportWriter.exportX(...) and never create an instance; apart from the constant below it keeps
 * no state, so calls don't depend on each other's order.
 */
public abstract class ExportWriter {
    /** The byte-order mark that each UTF-16LE export starts with, so spreadsheets read it right. */
    static final byte[] UTF16LE_BOM = {(byte) 0xff, (byte) 0xfe};

    /**
     * Writes a SampleRecord list as a title line, a header and one numbered row per record.
     * Returns 0 on success, -1 for an empty list, -2 when external storage isn't mounted and -4
     * when any exception is thrown while writing. A null list throws before the try block and
     * reaches the caller.
     */
    public static int exportSimpleRecords(Context context, List<SampleRecord> list, String path, String sSimpleInfo) {
        // An empty list is rejected before storage is checked, so no Toast is shown and no file is
        // created or truncated.
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            // Because failures are reported with a Toast, this method needs to run on a thread
            // that can show one, normally the main thread.
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        // Creates the EE_Calculator folder under the external storage root; its boolean result is
        // ignored, and path is opened as given whether or not it points inside that folder.
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            // createNewFile returns false when the file already exists; the FileOutputStream
            // opened next then truncates it, so exporting to the same path replaces the earlier
            // file.
            file.createNewFile();
            f = new FileOutputStream(file);
            // The two marker bytes go straight to the raw stream before the writer is wrapped
            // around it, because the UTF-16LE charset encodes text without a byte-order mark of
            // its own; written through the writer or later, they would not be the first bytes of
            // the file.
            f.write(UTF16LE_BOM);
            // From here on all text passes through the writer, which stores Ω, µ and Δ as two-byte
            // UTF-16LE units. A null sSimpleInfo on the next line is concatenated as the text
            // null, and an empty one still yields a blank first line.
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            // The header has seven columns; the unnamed column between Result (n) and Value 4 sits
            // above the label text each row carries. Rows end with \r\n and separate columns with
            // tabs.
            osw.append(context.getString(R.string.item) + "\tValue 1 (µ)\tValue 2 (n)\tValue 3 (n)\tResult (n)\t\tValue 4\r\n"
            );
            // Rows are numbered from 1 by i + 1. Each number goes through String.format with the
            // device default locale, so the decimal separator follows the phone's settings: a
            // value of 1.5e-6 times 1e6 prints as 1.500 in an English locale and 1,500 in a German
            // one.
            for (int i = 0; i < list.size(); i++) {
                SampleRecord record = list.get(i);
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(0) * 1e6) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(1) * 1e9) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(2) * 1e9) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getComputedValue() * 1e9) + "\t" +
                        record.getLabel() + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(3)) + "\r\n"
                );
            }
            // Closing the writer flushes the text it still buffers into f; without it the last
            // rows could be missing from the file. The following f.close() repeats a close the
            // writer already made, which a FileOutputStream tolerates.
            osw.close();
            f.close();
        } catch (Exception ex) {
            // f is still null here when the failure happened before the stream was opened, for
            // example in createNewFile.
            CommonUtils.closeQuietly(f);
            // The exception's own message is shown to the user; the single code -4 does not tell
            // the caller which step failed.
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }


    /**
     * Writes a Tl431Data list: after the title come two fixed lines, Vref and Iref, whose values
     * are read from the separate data argument rather than from list entries, then a seven-column
     * header and the rows. Return codes match exportSimpleRecords.
     */
    public static int exportTl431Records(Context context, Myapp myapp, ArrayList<Tl431Data> list, String path, String sSimpleInfo, Tl431Data data) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append("Vref\t" + data.getValueText(5) + "\r\n");
            osw.append("Iref\t" + data.getValueText(4) + "\r\n");
            osw.append(context.getString(R.string.item) + "\tR1 (Ω)\tR2 (Ω)\tRin (Ω)\tIka (mA)\tΔ (%)\tVout (V)\r\n"
            );
            int iTotal = list.size();
            // When DeviceUtils.isUnlocked reports false and the list holds 10 or more entries, the
            // loop below stops after 10 rows. With 25 entries and no unlock, rows 1 to 10 are
            // written and 11 to 25 are dropped, yet the method still returns 0.
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal >= 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                Tl431Data record = (Tl431Data) list.get(i);
                // ika is multiplied by 1000 for the mA column, so 0.0012 prints as 1.200; the Δ
                // column uses one decimal place instead of three.
                osw.append(
                        String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.r1) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.r2) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.rin) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.ika * 1000.0) + "\t" +
                                String.format(Locale.getDefault(), "%.1f", record.tolerancePercent) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.vout) + "\r\n"
                );
                // iCount counts rows already appended, so testing it after the append lets exactly
                // 10 rows through before the break.
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes ResultItem rows with two resistor columns in Ω, a Δ text column and a ratio.
     * bCurrentOut changes only the header text of the last column, R1/(R1+R2) versus R1/R2; value3
     * is written the same way in both cases.
     */
    public static int exportFlaggedRecords(Context context, Myapp myapp, ArrayList<ResultItem> list, String path, String sSimpleInfo, boolean bCurrentOut) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\t" +
                    "R1 (Ω)" + "\t" +
                    "R2 (Ω)" + "\t" +
                    "Δ" + "\t" +
                    (bCurrentOut ? "R1/(R1+R2)" : "R1/R2") +
                    "\r\n"
            );
            int iTotal = list.size();
            // Same 10-row limit as in exportTl431Records: it applies when the list has at least 10
            // entries and DeviceUtils.isUnlocked is false.
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal >= 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                ResultItem record = (ResultItem) list.get(i);
                // text4 is appended as ready-made text, and value3 gets four decimal places, one
                // more than the resistor columns, so 0.33333 prints as 0.3333.
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.value1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.value2) + "\t" +
                        record.text4 + "\t" +
                        String.format(Locale.getDefault(), "%.4f", record.value3) + "\r\n"
                );
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes ResultItem rows for one of three component kinds chosen by open_item: 0 gives
     * resistors in kΩ, 2 gives inductors in µH, and any other value, 1 included, falls to the
     * capacitor branch in nF. The header and the row formatting test open_item in the same way, so
     * columns and units always agree.
     */
    public static int exportModeRecords(Context context, Myapp myapp, ArrayList<ResultItem> list, String path, String sSimpleInfo, boolean bCurrentOut, int open_item) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            if (open_item == 0) {
                osw.append(context.getString(R.string.item) + "\t" +
                        "R1 (kΩ)" + "\t" +
                        "R2 (kΩ)" + "\t" +
                        "Δ" + "\t" +
                        "Req (kΩ)" + "\r\n"
                );
            } else if (open_item == 2) {
                osw.append(context.getString(R.string.item) + "\t" +
                        "L1 (µH)" + "\t" +
                        "L2 (µH)" + "\t" +
                        "Δ" + "\t" +
                        "Leq (µH)" + "\r\n"
                );
            } else {
                osw.append(context.getString(R.string.item) + "\tC1 (nF)\tC2 (nF)\tΔ\tCeq (nF)\r\n"
                );
            }
            int iTotal = list.size();
            // Here the limit starts only above 10 entries; a list of exactly 10 still writes all
            // 10 rows, so the outcome matches the at-least-10 test used by other methods.
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal > 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                ResultItem record = (ResultItem) list.get(i);
                String s;
                if (open_item == 0) {
                    // value1, value2 and value3 are divided by 1000 for kΩ, so 4700 prints as
                    // 4.700.
                    s = String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value1 / 1000.0) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value2 / 1000.0) + "\t" +
                            record.text4 + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value3 / 1000.0) + "\r\n";
                } else if (open_item == 2) {
                    // Multiplying by 1e6 gives the µH columns: 2.2e-5 prints as 22.000.
                    s = String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value1 * 1e6) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value2 * 1e6) + "\t" +
                            record.text4 + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value3 * 1e6) + "\r\n";
                } else {
                    // Multiplying by 1e9 gives the nF columns: 1e-8 prints as 10.000.
                    s = String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value1 * 1e9) + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value2 * 1e9) + "\t" +
                            record.text4 + "\t" +
                            String.format(Locale.getDefault(), "%.3f", record.value3 * 1e9) + "\r\n";
                }
                // The row is built into s first so one append serves all three branches.
                osw.append(s);
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes DutyCycleRecord rows: RA and RB in kΩ, C in nF, then duty cycle and frequency. Two
     * header labels come from string resources, so they follow the app's language while the unit
     * labels stay fixed.
     */
    public static int exportDutyCycleRecords(Context context, Myapp myapp, ArrayList<DutyCycleRecord> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\tRA (kΩ)\tRB (kΩ)\tC (nF)\t" +
                    context.getString(R.string.duty_cycle) + " %\t" +
                    context.getString(R.string.frequency) + " (Hz)\r\n"
            );
            int iTotal = list.size();
            // The limit applies only above 10 entries, as in exportModeRecords.
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal > 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                DutyCycleRecord record = (DutyCycleRecord) list.get(i);
                // dutyCycle is joined by plain string concatenation rather than String.format, so
                // it keeps Java's default text form and is neither rounded to three places nor
                // given the locale's decimal separator, unlike the other columns of the row.
                osw.append(
                        String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.resistorA / 1000.0) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.resistorB / 1000.0) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.capacitance * 1e9) + "\t" +
                                record.dutyCycle + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.frequency) + "\r\n"
                );
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes PulseRecord rows: R in kΩ, C in nF, the record's label under an unnamed header
     * column, and the pulse width multiplied by 1000 for the ms column, so 0.0011 prints as 1.100.
     */
    public static int exportPulseRecords(Context context, Myapp myapp, ArrayList<PulseRecord> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\tR (kΩ)\tC (nF)\t\t" +
                            context.getString(R.string.pulse) + " (ms)\r\n"
            );
            int iTotal = list.size();
            // Same above-10 limit as exportDutyCycleRecords.
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal > 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                PulseRecord record = (PulseRecord) list.get(i);
                osw.append(
                        String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.resistance / 1000.0) + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.capacitance * 1e9) + "\t" +
                                record.label + "\t" +
                                String.format(Locale.getDefault(), "%.3f", record.pulseWidth * 1000.0) + "\r\n"
                );
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes BiasRecord rows in the layout of exportSimpleRecords, except that values 0 and 1 and
     * the computed value are scaled by 1e6 into µ and value 2 by 1e9 into n; value 3 is printed
     * unscaled. It takes no Myapp, so every row is written.
     */
    public static int exportBiasRecords(Context context, List<BiasRecord> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\tValue 1 (µ)\tValue 2 (µ)\tResult (µ)\tValue 3 (n)\t\tValue 4\r\n"
            );
            for (int i = 0; i < list.size(); i++) {
                BiasRecord record = list.get(i);
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(0) * 1e6) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(1) * 1e6) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getComputedValue() * 1e6) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(2) * 1e9) + "\t" +
                        record.getLabel() + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(3)) + "\r\n"
                );
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes ResonantRecord rows with L in µH, C in nF, the label and the frequency in kHz. Unlike
     * most exports it leaves out the title line when sSimpleInfo is empty, so the header becomes
     * the first line; a null sSimpleInfo makes length() throw inside the try, which ends in -4.
     */
    public static int exportResonantRecords(Context context, ArrayList<ResonantRecord> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            if (sSimpleInfo.length() != 0) {
                osw.append(sSimpleInfo + "\r\n");
            }
            osw.append(context.getString(R.string.item) + "\tL (µH)\tC (nF)\t\t" +
                    context.getString(R.string.resonant_Freq) + " (kHz)\r\n"
            );
            int item_count = list.size();
            for (int i = 0; i < list.size(); i++) {
                ResonantRecord record = list.get(i);
                // frequency is divided by 1000 for the kHz column, so 455000 prints as 455.000.
                // Every row is written; there is no row limit here.
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.inductance * 1e6) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.capacitance * 1e9) + "\t" +
                        record.label + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.frequency / 1000.0) + "\r\n"
                );
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes LinearData rows, preceded by the reference voltage and adjust-pin current taken from
     * r, the separate summary argument, via getValueString(6) and getValueString(5). The 10-row
     * limit applies from 10 entries on when DeviceUtils.isUnlocked is false.
     */
    public static int exportLinearRecords(Context context, Myapp myapp, ArrayList<LinearData> list, String path, String sSimpleInfo, LinearData r) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.reference_voltage) + "\t" + r.getValueString(6) + "\r\n");
            osw.append(context.getString(R.string.ADJ_PIN_CURRENT) + "\t" + r.getValueString(5) + "\r\n");
            osw.append(context.getString(R.string.item) + "\tR1 (Ω)\tR2 (Ω)\tΔ\tVout (V)\r\n"
            );
            int iTotal = list.size();
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal >= 10));
            int iCount = 0;
            for (int i = 0; i < list.size(); i++) {
                LinearData record = list.get(i);
                // getDeltaString supplies the Δ column as ready-made text, so its format is set by
                // LinearData rather than by the locale formatting used for R1, R2 and Vout.
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.r1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.r2) + "\t" +
                        record.getDeltaString() + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.vout) + "\r\n"
                );
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes FilterRecord rows, reading the record's values out of index order: getValue(0) fills
     * R1 and getValue(3) fills R2, both divided by 1000 for kΩ; getValue(1) is C scaled by 1e9
     * into nF; getValue(2) fills the last, unscaled Value column after the label.
     */
    public static int exportFilterRecords(Context context, List<FilterRecord> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\tR1 (kΩ)\tR2 (kΩ)\tC (nF)\t\tValue\r\n"
            );
            for (int i = 0; i < list.size(); i++) {
                FilterRecord record = list.get(i);
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(0) / 1000.0) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(3) / 1000.0) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(1) * 1e9) + "\t" +
                        record.getLabel() +"\t" +
                        String.format(Locale.getDefault(), "%.3f", record.getValue(2)) + "\r\n"
                );
            }
            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes CutoffRecord rows with R in kΩ, C in nF and the label. There is no row limit, and the
     * title line is always written, even when sSimpleInfo is empty.
     */
    public static int exportCutoffRecords(Context context,  ArrayList<CutoffRecord> list, String path, String sSimpleInfo){
        if (list.size()==0){return -1;}
        //Check for SD Card availability
        if (isSdCardMounted()==false)
        {
            Toast.makeText(context,context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }

        ensureExternalDir("EE_Calculator");

        FileOutputStream f = null;
        try
        {

            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);


            OutputStreamWriter osw = new OutputStreamWriter(f,"UTF-16LE");

            //write title
            osw.append(sSimpleInfo +"\r\n");
            osw.append(context.getString(R.string.item) + "\tR (kΩ)\tC (nF)\t\t"
                    + context.getString(R.string.cutoff_freq) + " (Hz)\r\n"
            );
            int iCounter=list.size();

            for (int i=0;i<list.size();i++)
            {
                CutoffRecord record = list.get(i);
                // cutoffFrequency is printed without scaling under the Hz header, so 159.155 stays
                // 159.155, while resistance and capacitance are converted to kΩ and nF.
                osw.append(String.format(Locale.getDefault(),"%d",i+1)	+"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.resistance/1000.0) +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.capacitance*1e9) +"\t"
                        + record.label +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.cutoffFrequency) +"\r\n"
                );
            }

            osw.close();
            f.close();
        }
        catch (Exception ex)
        {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

        return 0;
    }

    /**
     * Writes OptionalCutoffRecord rows: R in kΩ, L in µH and the cutoff frequency divided by 1000
     * into kHz, so 15900 prints as 15.900. Like exportResonantRecords it leaves out the title line
     * when sSimpleInfo is empty.
     */
    public static int exportCutoffRecordsOptional(Context context, ArrayList<OptionalCutoffRecord> list, String path, String sSimpleInfo){
        if (list.size()==0){return -1;}
        //Check for SD Card availability
        if (isSdCardMounted()==false)
        {
            Toast.makeText(context,context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }

        ensureExternalDir("EE_Calculator");

        FileOutputStream f = null;
        try
        {

            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);


            OutputStreamWriter osw = new OutputStreamWriter(f,"UTF-16LE");

            //write title
            if (sSimpleInfo.length()!=0) {
                osw.append(sSimpleInfo + "\r\n");
            }
            osw.append(context.getString(R.string.item) + "\tR (kΩ)\tL (µH)\t\t"
                    + context.getString(R.string.cutoff_freq) + " (kHz)\r\n"
            );
            int iTotal=list.size();
            for (int i=0;i<list.size();i++)
            {
                OptionalCutoffRecord record = list.get(i);
                osw.append(String.format(Locale.getDefault(),"%d",i+1) +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.resistance/1000.0) +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.inductance*1e6) +"\t"
                        + record.label +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.cutoffFrequency/1000.0) +"\r\n"
                );
            }

            osw.close();
            f.close();
        }
        catch (Exception ex)
        {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

        return 0;
    }

    /**
     * Writes TableRecord rows: getValue(0) in kΩ, getValue(1) in nF, the label, then getValue(2)
     * unscaled under the Value header. Every row is written.
     */
    public static int exportSimpleTableRecords(Context context, List<TableRecord> list, String path, String sSimpleInfo)
    {
        if (list.size()==0){return -1;}
        //Check for SD Card availability
        if (isSdCardMounted()==false)
        {
            Toast.makeText(context,context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }

        ensureExternalDir("EE_Calculator");

        FileOutputStream f = null;
        try
        {

            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);


            OutputStreamWriter osw = new OutputStreamWriter(f,"UTF-16LE");

            //write title
            osw.append(sSimpleInfo +"\r\n");
            osw.append(context.getString(R.string.item) + "\tR (kΩ)\tC (nF)\t\tValue\r\n"
            );

            for (int i=0;i<list.size();i++)
            {
                TableRecord record = list.get(i);
                osw.append(String.format(Locale.getDefault(),"%d",i+1)	+"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.getValue(0)/1000.0) +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.getValue(1)*1e9) +"\t"
                        + record.getLabel() +"\t"
                        + String.format(Locale.getDefault(),"%.3f",record.getValue(2)) +"\r\n"
                );
            }

            osw.close();
            f.close();
        }
        catch (Exception ex)
        {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

        return 0;
    }


    /**
     * Writes GalvarixRegData rows with R1 and R2 in Ω, the tolerance to one decimal place and the
     * output voltage. As in exportTl431Records, when DeviceUtils.isUnlocked is false and the list
     * has 10 or more entries, only the first 10 rows are written.
     */
    public static int exportGalvarixRecords(Context context, Myapp myapp, ArrayList<GalvarixRegData> list, String path, String sSimpleInfo) {
        if (list.size() == 0) {
            return -1;
        }
        // Check for SD Card availability
        if (isSdCardMounted() == false) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureExternalDir("EE_Calculator");
        FileOutputStream f = null;
        try {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            f.write(UTF16LE_BOM);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-16LE");
            // Write title
            osw.append(sSimpleInfo + "\r\n");
            osw.append(context.getString(R.string.item) + "\tR1 (Ω)\tR2 (Ω)\tΔ (%)\tVout (V)\r\n"
            );
            int iTotal = list.size();
            boolean bExportionFree10 = (!DeviceUtils.isUnlocked(myapp) && (iTotal >= 10));
            int iCount = 0;

            for (int i = 0; i < list.size(); i++) {
                GalvarixRegData record = list.get(i);
                osw.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.resistorR1) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.resistorR2) + "\t" +
                        String.format(Locale.getDefault(), "%.1f", record.tolerancePercent) + "\t" +
                        String.format(Locale.getDefault(), "%.3f", record.outputVoltage) + "\r\n"
                );
                iCount++;
                if (bExportionFree10 && iCount >= 10) {
                    break;
                }
            }

            osw.close();
            f.close();
        } catch (Exception ex) {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

        return 0;
    }

    /**
     * Ensure full path (even sub-dir) exist.
     */
    public static boolean ensureExternalDir(String DirName)
    {
        // The folder is the external storage root plus DirName, so a DirName containing slashes
        // creates nested folders in one go through mkdirs. Returns true when the folder already
        // existed or was created and false when mkdirs fails; every caller in this class ignores
        // the result.
        File folder = new File( Environment.getExternalStorageDirectory().toString() + "/"+ DirName);
        String s=folder.toString();
        boolean success = true;
        // Checking exists first keeps an existing folder counted as success, since mkdirs returns
        // false when it had nothing to create.
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        return success;
    }

    /**
     * Return true if sdcard is mounted
     */
    public static boolean isSdCardMounted()
    {
        // Only MEDIA_MOUNTED counts; a read-only mount, a removed card or any other state returns
        // false, so the exports report -2 before trying to open a file.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            return true;
        }
        return false;
    }

    /**
     * Writes content as one UTF-8 text file followed by \r\n. It has no list to check, so its
     * codes are 0, -2 and -4 only; a null content is written as the text null.
     */
    public static int exportTextFile(Context context, String path, String content){
        // Check for SD Card availability
        if (!isSdCardMounted())
        {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }

        ensureExternalDir("EE_Calculator");

        FileOutputStream f = null;
        try
        {
            File file = new File(path);
            file.createNewFile();
            f = new FileOutputStream(file);
            // An empty array adds no bytes, so this file starts directly with the UTF-8 text and
            // carries no byte-order mark, unlike the UTF-16LE exports.
            f.write(new byte[0]);
            OutputStreamWriter osw = new OutputStreamWriter(f, "UTF-8");
            // Write content
            osw.append(content + "\r\n");
            // Closing the writer flushes the buffered content into the file before the stream is
            // closed.
            osw.close();
            f.close();
        }
        catch (Exception ex)
        {
            CommonUtils.closeQuietly(f);
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }
}
