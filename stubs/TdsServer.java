/*
 * Stand-in for Microsoft SQL Server, for tests and tries here: answers the mssql-jdbc driver's
 * unencrypted PRELOGIN, LOGIN7 (any login) and SQL batch messages, and runs each batch on one
 * in-memory H2 database in SQL Server mode, filled from stubs/SampleDb.sql. Columns go as NVARCHAR.
 * Start: TdsServer [port], 1433 by default.
 */
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.*;

public class TdsServer {
    static final String URL = "jdbc:h2:mem:SampleDb;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;DB_CLOSE_DELAY=-1";

    /** Fills the database and listens; returns once connections can be taken. */
    public static void main(String[] args) throws Exception {
        DriverManager.getConnection(URL).createStatement().execute("RUNSCRIPT FROM 'stubs/SampleDb.sql'");
        ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 1433);
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    new Thread(() -> serve(client)).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    static void serve(Socket client) {
        try (client; Connection db = DriverManager.getConnection(URL)) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                // A message runs up to the packet with the end-of-message bit.
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                byte[] header = new byte[8];
                do {
                    in.readFully(header);
                    byte[] body = new byte[((header[2] & 0xFF) << 8 | header[3] & 0xFF) - 8];
                    in.readFully(body);
                    message.writeBytes(body);
                } while ((header[1] & 1) == 0);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                // Any message type other than PRELOGIN and LOGIN7 is run as a SQL batch, whereas
                // SQL Server handles RPC and attention messages by their own types.
                if (header[0] == 0x12) {
                    // PRELOGIN: VERSION 16.0, ENCRYPTION 2 (not supported).
                    reply.writeBytes(new byte[] {0, 0, 11, 0, 6, 1, 0, 17, 0, 1, -1, 16, 0, 0, 0, 0, 0, 2});
                } else if (header[0] == 0x10) {
                    // LOGIN7: LOGINACK for TDS 7.4, then DONE.
                    String name = "TdsServer";
                    reply.write(0xAD);
                    le(reply, 10 + 2 * name.length(), 2);
                    reply.writeBytes(new byte[] {1, 0x74, 0, 0, 4, (byte) name.length()});
                    utf16(reply, name);
                    reply.writeBytes(new byte[] {16, 0, 0, 0});
                    done(reply, 0, 0);
                } else {
                    batch(db, message.toByteArray(), reply);
                }
                send(out, reply.toByteArray());
            }
        } catch (IOException | SQLException e) {
            // The client has gone.
        }
    }

    /** Runs a SQL batch: a result set goes back as COLMETADATA and ROW tokens, an H2 error as ERROR. */
    static void batch(Connection db, byte[] message, ByteArrayOutputStream reply) {
        int skip = ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN).getInt(); // ALL_HEADERS
        try (Statement statement = db.createStatement()) {
            if (!statement.execute(new String(message, skip, message.length - skip, StandardCharsets.UTF_16LE))) {
                done(reply, 0x10, statement.getUpdateCount());
                return;
            }
            ResultSet rs = statement.getResultSet();
            int columns = rs.getMetaData().getColumnCount();
            reply.write(0x81);
            le(reply, columns, 2);
            for (int i = 1; i <= columns; i++) {
                String name = rs.getMetaData().getColumnLabel(i);
                // User type, nullable, NVARCHAR(4000) with a Latin1 collation, name.
                reply.writeBytes(new byte[] {0, 0, 0, 0, 1, 0, (byte) 0xE7, 0x40, 0x1F, 9, 4, (byte) 0xD0, 0, 0x34});
                reply.write(name.length());
                utf16(reply, name);
            }
            long rows = 0;
            for (; rs.next(); rows++) {
                reply.write(0xD1);
                for (int i = 1; i <= columns; i++) {
                    String value = rs.getString(i);
                    le(reply, value == null ? 0xFFFF : 2 * value.length(), 2);
                    utf16(reply, value == null ? "" : value);
                }
            }
            done(reply, 0x10, rows);
        } catch (SQLException e) {
            String text = e.getMessage();
            reply.reset();
            reply.write(0xAA);
            le(reply, 14 + 2 * text.length(), 2);
            // H2's error code is sent as the error number, so the numbers differ from SQL Server's
            // own message numbers.
            le(reply, e.getErrorCode(), 4);
            // Every error goes out as class 16, whereas SQL Server gives each error its own
            // severity.
            reply.writeBytes(new byte[] {1, 16}); // state, class 16: an error
            le(reply, text.length(), 2);
            utf16(reply, text);
            le(reply, 0, 6); // no server or procedure name, line 0
            done(reply, 2, 0);
        }
    }

    static void done(ByteArrayOutputStream reply, int status, long rows) {
        reply.write(0xFD);
        le(reply, status, 2);
        le(reply, 0, 2);
        le(reply, rows, 8);
    }

    static void le(ByteArrayOutputStream reply, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            reply.write((int) (value >> 8 * i));
        }
    }

    static void utf16(ByteArrayOutputStream reply, String text) {
        reply.writeBytes(text.getBytes(StandardCharsets.UTF_16LE));
    }

    /** Sends a reply in packets of at most 4096 bytes, the last one marked end of message. */
    static void send(OutputStream out, byte[] data) throws IOException {
        int offset = 0, id = 1;
        do {
            int length = Math.min(4088, data.length - offset);
            boolean last = offset + length == data.length;
            out.write(new byte[] {4, (byte) (last ? 1 : 0), (byte) ((length + 8) >> 8), (byte) (length + 8), 0, 0, (byte) id++, 0});
            out.write(data, offset, length);
            offset += length;
        } while (offset < data.length);
        out.flush();
    }
}
