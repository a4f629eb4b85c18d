/*
 * Builds the expert list from the first sheet of the misanix_expert_infos.xls asset, using the jxl
 * library. Each sheet row after the first becomes one ExpertInfo, and any failure ends the read
 * with whatever entries were built so far.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.IOUtils;
import com.misanix.liverfatstudy.model.bean.ExpertInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class ExpertInfoReader {

    private static final String TAG = "n";

    public static List<ExpertInfo> readExpertInfos(Context context) {
        List<ExpertInfo> infos = new ArrayList<>(0);
        //获取文件对象，并进行异常处理
        Workbook workbook;
        InputStream in = null;
        try {
            in = context.getAssets().open("misanix_expert_infos.xls");
            //创建Workbook
            workbook = Workbook.getWorkbook(in);
            //获取sheet数量
            int numberOfSheets = workbook.getNumberOfSheets();

            //根据sheet的下标获取sheet对象
            Sheet sheet = workbook.getSheet(0);

            int rows = sheet.getRows();//单个Excel中有效数据行数

            // Row 0 is skipped, so the first row acts as a header. If getRows() returns 3, rows 1
            // and 2 become two entries.
            for (int i = 1; i < rows; i++) {
                // Columns 1 to 6 feed the constructor in order, and column 0 is not read.
                String fileName = sheet.getCell(1,i).getContents();
                String path = sheet.getCell(2,i).getContents();
                String title = sheet.getCell(3,i).getContents();
                String labels = sheet.getCell(4,i).getContents();
                String msg = sheet.getCell(5,i).getContents();
                String author = sheet.getCell(6,i).getContents();

                ExpertInfo expertInfo = new ExpertInfo(fileName,path,title,labels,msg,author);
                infos.add(expertInfo);
            }

            LogUtils.i(TAG, "readExcel size " + infos.size());
        } catch (Exception e) {
            // Any exception, including a missing asset, lands here, and the entries added before
            // it are still returned.
            e.printStackTrace();
            LogUtils.i(TAG, "readExcel exception " + e);
        } finally {
            IOUtils.close(in);
        }
        return infos;
    }

}
