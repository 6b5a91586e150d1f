/*
 * Exports weight measurements to an .xls file under a fitdays_data folder in external storage,
 * using jxl. writeExcel builds fifteen localized column titles and writes them as a bold, centred
 * header row from getHeader. It then writes one row per WeightInfo, formatting each value with
 * DecimalUtil and CalcUtil according to the weight unit code. The path kept through
 * SpHelper.putCsvPath is cleared first and then set to the target file before the workbook is
 * created.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.os.Environment;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * 实现excel的输出，使用的是jxl，输出到sdcard目录下
 * data 是 要写在上级存储中的 实体list
 * file是要导出文件的名字
 **/

public class ExcelUtil {

    /**
     * The external storage path, read once when the class is first loaded.
     */
    public static String root = Environment.getExternalStorageDirectory().getPath();

    /**
     * @param context   上下文
     * @param data      数据
     * @param file      文件名
     * @param user      用户
     * @param weightGit 单位
     * @throws Exception 抛出异常
     */
    public static void writeExcel(Context context, List<WeightInfo> data, String file, User user, int weightGit) throws Exception {
        // The title order fixes the column indexes used for every data row: 0 time, 1 weight, 2
        // bmi, 3 bfr, 4 subcutaneous fat, 5 heart rate, 6 heart index, 7 uvi, 8 vwc, 9 bsr, 10 rom
        // mass, 11 bm, 12 pp, 13 bmr and 14 body age.
        String[] title = {ViewUtil.getTransText("time", context, R.string.time),
                ViewUtil.getTransText("weight", context, R.string.weight),
                ViewUtil.getTransText("bmi", context, R.string.bmi),
                ViewUtil.getTransText("bfr", context, R.string.bfr),
                ViewUtil.getTransText("subcutaneous_fat", context, R.string.subcutaneous_fat),
                ViewUtil.getTransText("heart_rate", context, R.string.heart_rate),
                ViewUtil.getTransText("heart_index", context, R.string.heart_index),
                ViewUtil.getTransText("uvi", context, R.string.uvi),
                ViewUtil.getTransText("vwc", context, R.string.vwc),
                ViewUtil.getTransText("bsr", context, R.string.bsr),
                ViewUtil.getTransText("rom_mass", context, R.string.rom_mass),
                ViewUtil.getTransText("bm", context, R.string.bm),
                ViewUtil.getTransText("pp_mass", context, R.string.pp_mass),
                ViewUtil.getTransText("bmr", context, R.string.bmr),
                ViewUtil.getTransText("bodyAge", context, R.string.bodyAge)
        };
        LogUtil.logV("start", System.currentTimeMillis() + " ");
        SpHelper.putCsvPath("");
        WritableWorkbook workbook;
        String tempth = Environment.getExternalStorageDirectory().getAbsolutePath();
        tempth = tempth + "/fitdays_data/";

        // The name gets ".xls" appended, so file "abc" becomes ".../fitdays_data/abc.xls".
        File name = new File(tempth + file + ".xls");
        File f = new File(tempth);
        // mkdirs creates any missing parent folders, and its result is not checked.
        if (!f.exists()) {
            f.mkdirs();
        }
        SpHelper.putCsvPath(name.getAbsolutePath());
        // FileOutputStream creates or truncates the file, and any I/O failure propagates to the
        // caller through the throws clause.
        workbook = Workbook.createWorkbook(new FileOutputStream(name));
        //设置表格的名字
        WritableSheet sheet = workbook.createSheet("data", 0);
        Label label;
        //创建标题栏
        for (int i = 0; i < 15; i++) {
            // Header cells go in row 0. The bound of 15 has to stay equal to the title array
            // length, or the loop reads past the array or leaves columns untitled.
            sheet.addCell(new Label(i, 0, title[i], getHeader()));
        }
        //写入数据
        for (int i = 0; i < data.size(); i++) {
            // Data rows start at row 1 because row 0 holds the titles.
            WeightInfo temp = data.get(i);
            // 第一个是列数，第二个是行数
            label = new Label(0, i + 1, TimeFormatUtil.getExportTime(temp.getMeasured_time()));
            Label weight;
            // Weight unit codes follow AccountHelper.getUnitStr: 0 gives kg, 2 gives lb, and any
            // other value gives a stone string from CalcUtil.lbToSt.
            if (weightGit == 0) {
                weight = new Label(1, i + 1, DecimalUtil.formatDouble2(temp.getWeight_kg()) + "kg");
            } else if (weightGit == 2) {
                weight = new Label(1, i + 1, DecimalUtil.formatDouble2(temp.getWeight_lb()) + "lb");
            } else {
                weight = new Label(1, i + 1, CalcUtil.lbToSt(temp.getWeight_lb(), 1));
            }

            // BMI is always written with one decimal and no unit.
            Label bmi = new Label(2, i + 1, String.valueOf(DecimalUtil.formatDouble1(temp.getBmi())));
            Label bfr, sfr, uvi, bsr, vwc, bm, hr, hrPower, rom, bmr;
            Label  bodyAge, pp;
            // All body-composition columns (3, 4 and 7 to 14) depend on bfr being positive.
            // Otherwise each gets the "- -" placeholder. Columns 5 and 6 are decided separately by
            // the heart rate below.
            if (temp.getBfr() > 0) {
                bfr = new Label(3, i + 1, DecimalUtil.formatDouble1(temp.getBfr()) + "%");
                sfr = new Label(4, i + 1, DecimalUtil.formatDouble1(temp.getSfr()) + "%");
                uvi = new Label(7, i + 1, "" + DecimalUtil.formatDouble1(temp.getUvi()));
                vwc = new Label(8, i + 1, DecimalUtil.formatDouble1(temp.getVwc()) + "%");
                // The bsr column is filled from getRosm.
                bsr = new Label(9, i + 1, DecimalUtil.formatDouble1(temp.getRosm()) + "%");

                if (weightGit == 0) {
                    // rom is a percentage of body weight turned into a mass. For example, rom 40
                    // at 70 kg gives 40 * 70 / 100 = 28.0, written as "28.0kg".
                    rom = new Label(10, i + 1, DecimalUtil.formatDouble2(temp.getRom() * temp.getWeight_kg() / 100) + "kg");
                } else if (weightGit == 2) {
                    rom = new Label(10, i + 1, DecimalUtil.formatDouble2(temp.getRom() * temp.getWeight_lb() / 100) + "lb");
                } else {
                    rom = new Label(10, i + 1, CalcUtil.lbToSt(DecimalUtil.formatDouble2(temp.getRom() * temp.getWeight_lb() / 100), 1));
                }

                if (weightGit == 0) {
                    bm = new Label(11, i + 1, DecimalUtil.formatDouble2(temp.getBm()) + "kg");
                } else if (weightGit == 2) {
                    // The lb branch runs the bm value through CalcUtil.kgToGetStLb and keeps one
                    // decimal, while the stone branch keeps two decimals before calling lbToSt.
                    bm = new Label(11, i + 1, DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(temp.getBm())) + "lb");
                } else {
                    bm = new Label(11, i + 1, CalcUtil.lbToSt(DecimalUtil.formatDouble2(CalcUtil.kgToGetStLb(temp.getBm())), 1));
                }
                pp = new Label(12, i + 1, DecimalUtil.formatDouble1(temp.getPp()) + "%");
                bmr = new Label(13, i + 1, DecimalUtil.formatDouble1(temp.getBmr()) + "kcal");
                // Body age is written as its plain string value, with no rounding.
                bodyAge = new Label(14, i + 1, temp.getBodyage() + "");
            } else {
                bfr = new Label(3, i + 1, "- -");
                sfr = new Label(4, i + 1, "- -");
                uvi = new Label(7, i + 1, "- -");
                vwc = new Label(8, i + 1, "- -");
                bsr = new Label(9, i + 1, "- -");
                rom = new Label(10, i + 1, "- -");
                bm = new Label(11, i + 1, "- -");
                pp = new Label(12, i + 1, "- -");
                bmr = new Label(13, i + 1, "- -");
                bodyAge = new Label(14, i + 1, "- -");
            }
            // The heart columns are filled whenever hr is positive, independently of bfr. In that
            // case user must be non-null, because its height feeds the heart index.
            if (temp.getHr() > 0) {
                hr = new Label(5, i + 1, temp.getHr() + "bpm");
                hrPower = new Label(6, i + 1, NewHealthRange.getHeartHealthValue(temp.getHr(), user.getHeight(), temp.getWeight_kg()) + "L/Min/M\u00B2" );
            } else {
                hr = new Label(5, i + 1, "- -");
                hrPower = new Label(6, i + 1, "- -");
            }
            // Each Label carries its own column and row, so the order of these addCell calls does
            // not change the layout.
            sheet.addCell(label);
            sheet.addCell(weight);
            sheet.addCell(bmi);

            sheet.addCell(bfr);
            sheet.addCell(sfr);
            sheet.addCell(hr);
            sheet.addCell(hrPower);
            sheet.addCell(uvi);
            sheet.addCell(vwc);
            sheet.addCell(bsr);
            sheet.addCell(rom);
            sheet.addCell(bm);
            sheet.addCell(pp);
            sheet.addCell(bmr);
            sheet.addCell(bodyAge);
        }
        // The sheet contents reach the file on write, which has to come before close.
        workbook.write();
        workbook.close();
        LogUtil.logV("end", System.currentTimeMillis() + " ");
    }

    /************************************************
     * 定义excel的格式
     * 可以设置excel单元格的算法和颜色等等
     *************************************************/
    public static WritableCellFormat getHeader() {
        // A new format is built on every call, so each header cell gets its own instance.
        WritableFont font = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD);// 定义字体

        try {
            font.setColour(Colour.BLACK);// 黑色字体
        } catch (WriteException e1) {
            e1.printStackTrace();
        }

        // If setting the colour or alignment throws, the error is printed and the format is still
        // returned, keeping defaults for whatever failed.
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(Alignment.CENTRE);// 左右居中
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }
}
