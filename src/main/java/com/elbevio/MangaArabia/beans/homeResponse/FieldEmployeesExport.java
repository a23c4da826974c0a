package com.elbevio.MangaArabia.beans.homeResponse;

/**
 * A staff member of a series and the role held.
 */
public class FieldEmployeesExport {
    private String name;
    private String role;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }
}
