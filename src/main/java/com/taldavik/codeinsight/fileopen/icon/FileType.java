/*
 * Maps file suffixes to MIME types through a fixed set of constants, with fromSuffix doing the
 * lookup and getContentType giving the type.
 */
package com.taldavik.codeinsight.fileopen.icon;

/**
 * The source files that the viewer knows, by suffix, with their MIME types. Icons.zip holds an
 * icon for each, named after the type with '/' as '-'.
 */
public enum FileType {
    C(".c", "text/x-csrc"),
    C_HEADER(".h", "text/x-chdr"),
    CPP(".cpp", "text/x-c++src"),
    CPP_HEADER(".hpp", "text/x-c++hdr"),
    JAVA(".java", "text/x-java"),
    PYTHON(".py", "text/x-python"),
    JAVASCRIPT(".js", "text/javascript"),
    SHELL(".sh", "text/x-sh"),
    XML(".xml", "text/xml"),
    TEXT(".txt", "text/plain");

    private final String suffix;
    private final String contentType;

    FileType(String suffix, String contentType) {
        this.suffix = suffix;
        this.contentType = contentType;
    }

    /**
     * The type of a suffix that keeps its dot, such as ".cpp", ignoring case; null when unknown.
     */
    public static FileType fromSuffix(String suffix) {
        // The scan is linear over the constants, and values() returns a fresh array on each call.
        for (FileType type : values()) {
            // Whole-suffix match, not endsWith: ".CPP" gives CPP, but "cpp" without its dot or
            // "main.cpp" gives null, and a null suffix matches nothing.
            if (type.suffix.equalsIgnoreCase(suffix)) {
                return type;
            }
        }
        return null;
    }

    public String getContentType() {
        return contentType;
    }
}
