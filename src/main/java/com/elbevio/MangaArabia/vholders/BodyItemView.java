/*
 * Turns a list of staff entries into one text block with one line per named employee, and puts it
 * in txBody, which the binder sets before onResolved runs.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldEmployeesExport;

import java.util.List;

/**
 * The series' staff, one "name — role" line each.
 */
public class BodyItemView {

    private Context mContext;
    private final List<FieldEmployeesExport> employees;

    TextView txBody;

    public BodyItemView(Context context, List<FieldEmployeesExport> employees) {
        this.mContext = context;
        this.employees = employees;
    }

    public void onResolved() {
        StringBuilder sb = new StringBuilder();
        for (FieldEmployeesExport employee : employees) {
            // Null entries and nameless ones are skipped, so an empty list gives empty text.
            if (employee == null || employee.getName() == null) continue;
            // The newline goes before each line after the first, so the text never ends with a
            // break.
            if (sb.length() > 0) sb.append('\n');
            // A staff member without a role shows the name alone.
            sb.append(employee.getRole() != null ? mContext.getString(R.string.rows_staff_line, employee.getName(), employee.getRole()) : employee.getName());
        }
        txBody.setText(sb);
    }
}
