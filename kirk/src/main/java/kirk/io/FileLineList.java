package kirk.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import kirk.util.Wildcard;

/**
 * This class represents a file as a list of lines.
 */
public class FileLineList {
    /**
     * This constructs a new FileLineList for the specified file (stored in memory so no need to worry about changes after this point). The file will only allow write if the specified boolean is true.
     */
    public FileLineList(String filename, boolean writable) throws IOException {
        setWritable(writable);
        // FileReader decodes with the platform default charset, and readLine drops the line
        // terminators, so "\n" and "\r\n" files both load as bare lines.
        BufferedReader reader = new BufferedReader(new FileReader(filename));
        try {
            String line = reader.readLine();
            while(line != null) {
                linelist.add(line);
                line = reader.readLine();
            }
        } finally {
            reader.close();
        }
        // The whole file is held in memory from here on; later changes to the file on disk are not
        // seen.
    }
    
    /**
     * This constructs a new (read only) FileLineList for the specified file.
     */
    public FileLineList(String filename) throws IOException {
        this(filename,false);
    }
    
    /**
     * This method returns the number of lines in this list.
     */
    public int getNumberOfLines() {
        return linelist.size();
    }
    
    /**
     * This method returns whether this list contains the specified String.
     */
    public boolean contains(String line) {
        return linelist.contains(line);
    }
    
    /**
     * This method returns the index of the first occurrence of the specified line.
     */
    public int firstIndexOf(String line) {
        return linelist.indexOf(line);
    }
    
    /**
     * This method returns the index of the last occurrence of the specified line.
     */
    public int lastIndexOf(String line) {
        return linelist.lastIndexOf(line);
    }
    
    /**
     * This method returns an ArrayList of all Strings which match with the specified Wildcard. This ArrayList is a copy so modifications will not be reflected in this list.
     */
    public ArrayList getList(String wildcard) {
        // The result is a new list in file order, so changing it does not touch linelist.
        ArrayList list = new ArrayList();
        for(int index=0;index<getNumberOfLines();index++) {
            String line = get(index);
            Wildcard selector = new Wildcard(wildcard);
            if(selector.test(line)) {
                list.add(line);
            }
        }
        return list;
    }
    
    /**
     * This method returns an array of all lines in this list.
     */
    public String[] toArray() {
        String[] lines = new String[linelist.size()];
        // An array of the exact size lets toArray fill and return that same array instead of
        // allocating another.
        return (String[])linelist.toArray(lines);
    }
    
    /**
     * This method returns the line with specified index.
     */
    public String get(int index) {
        return (String)linelist.get(index);
    }
    
    /**
     * This method adds the specified line at the end of this list.
     */
    public void add(String line) throws WriteNotAllowedException {
        // Every mutator shares this check, so a read-only list stays exactly as it was loaded.
        if(isWritable()) {
            linelist.add(line);
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method inserts the specified line at the specified index.
     */
    public void insert(String line, int index) throws WriteNotAllowedException {
        if(isWritable()) {
            // The index may equal getNumberOfLines() to insert at the end; anything beyond that
            // makes ArrayList throw IndexOutOfBoundsException.
            linelist.add(index,line);
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method replaces the specfied line at the specified index.
     */
    public void replace(int index, String line) throws WriteNotAllowedException {
        if(isWritable()) {
            linelist.set(index,line);
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method appends the specified text to end of the line at the specified index.
     */
    public void append(int index, String line) throws WriteNotAllowedException {
        if(isWritable()) {
            // The old line followed by the new text is stored through replace; for example "ab"
            // with "cd" gives "abcd".
            replace(index,get(index)+line);
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method removes the line at the specified index.
     */
    public void remove(int index) throws WriteNotAllowedException {
        if(isWritable()) {
            linelist.remove(index);
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method writes the current List to the specified file (overwriting existing file). Can only be used if this FileLineList is writeable.
     */
    public void flush(String filename) throws IOException,WriteNotAllowedException {
        if(isWritable()) {
            // FileWriter truncates an existing file before anything is written.
            BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
            try {
                // Every line but the last is followed by the platform line separator and the last gets
                // none, so a list of "a" and "b" writes "a", separator, "b".
                for(int index=0;index<(getNumberOfLines()-1);index++) {
                    writer.write(get(index));
                    writer.newLine();
                }
                // This guards the empty list, which writes an empty file.
                if(getNumberOfLines()>0) {
                    writer.write(get(getNumberOfLines()-1));
                }
            } finally {
                writer.close();
            }
        } else {
            throw new WriteNotAllowedException();
        }
    }
    
    /**
     * This method returns whether this FileLineList is writeable.
     */
    public boolean isWritable() {
        return writesupported;
    }
    
    /**
     * This method sets whether this FileLineList is writeable.
     */
    protected void setWritable(boolean writable) {
        writesupported = writable;
    }
    
    //-- Internal data --
    
    /**
     * This ArrayList holds the lines.
     */
    protected ArrayList linelist = new ArrayList();
    
    /**
     * Whether writing is supported.
     */
    protected boolean writesupported;
}
