/*
 * Holds a rectangular grid of bytes stored row by row and addressed by column x and row y. It
 * renders the grid as text in which a cell holding 0 or 1 shows as that digit and any other value
 * shows as blanks.
 */
package app.grid;

public final class ByteGrid {
    /**
     * Indexed as cells[y][x]: each inner array is one row of width bytes.
     */
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return this.cells[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed by the cast, so only its low eight bits survive; for example 257 is
        // stored as 1.
        this.cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean value) {
        this.cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell writes two characters, but the per-row newlines are not counted, so the
        // builder grows past this size once height exceeds two.
        StringBuilder sb = new StringBuilder(2 * this.width * this.height + 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                switch (this.cells[y][x]) {
                    case 0:
                        sb.append(" 0");
                        break;
                    case 1:
                        sb.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, which keeps the columns
                    // aligned.
                    default:
                        sb.append("  ");
                        break;
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
