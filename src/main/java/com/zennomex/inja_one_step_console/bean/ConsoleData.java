package com.zennomex.inja_one_step_console.bean;

import java.util.Objects;

/**
 * One console card: its title, its card type (e.g. "ONE_STOP_TODO_CATEGORY", or
 * "TYPE_CONSOLE_SETTING" for the settings entry) and whether the user shows it. Stored in
 * SPConfig as JSON, so the field names are the stored keys.
 */
public class ConsoleData {
    private String title;
    private String type;
    private boolean open = true;

    public ConsoleData() {
    }

    public ConsoleData(String type) {
        this.type = type;
    }

    public ConsoleData(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConsoleData)) return false;
        ConsoleData that = (ConsoleData) o;
        return open == that.open && Objects.equals(title, that.title) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, type, open);
    }
}
