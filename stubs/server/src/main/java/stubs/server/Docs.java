/*
 * The work behind StubServer (which stands in for the app's conversion server): PDF pages, merge, encryption,
 * watermark, text and rendering with Apache PDFBox; Word / Excel / PPT read and written with Apache POI (text and
 * pages carried over); QR codes with ZXing; text recognition with Debian's tesseract binary.
 */
package stubs.server;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Docs {
    static final float DPI = 96;
    static final String MARK = "WATERMARK";
    private static String langs;

    // ---- PDF (PDFBox)

    static byte[] save(PDDocument d) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        d.save(o);
        d.close();
        return o.toByteArray();
    }

    static List<BufferedImage> images(byte[] pdf) throws IOException {
        List<BufferedImage> l = new ArrayList<>();
        try (PDDocument d = PDDocument.load(pdf)) {
            PDFRenderer r = new PDFRenderer(d);
            for (int i = 0; i < d.getNumberOfPages(); i++) l.add(r.renderImageWithDPI(i, DPI, ImageType.RGB));
        }
        return l;
    }

    /** One PNG per page. */
    static List<byte[]> render(byte[] pdf) throws IOException {
        List<byte[]> l = new ArrayList<>();
        for (BufferedImage i : images(pdf)) l.add(png(i));
        return l;
    }

    /** The pages one under another. */
    static byte[] longImage(byte[] pdf) throws IOException {
        List<BufferedImage> pages = images(pdf);
        int w = pages.stream().mapToInt(BufferedImage::getWidth).max().orElse(1), h = Math.max(1, pages.stream().mapToInt(BufferedImage::getHeight).sum());
        BufferedImage all = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = all.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        int y = 0;
        for (BufferedImage p : pages) { g.drawImage(p, 0, y, null); y += p.getHeight(); }
        g.dispose();
        return png(all);
    }

    /** The pages given as {file index, page index from 0}, in that order. */
    static byte[] pick(List<byte[]> pdfs, List<int[]> order) throws IOException {
        List<PDDocument> src = new ArrayList<>();
        try {
            for (byte[] b : pdfs) src.add(PDDocument.load(b));
            PDDocument out = new PDDocument();
            for (int[] o : order) out.importPage(src.get(o[0]).getPage(o[1]));
            return save(out);
        } finally {
            for (PDDocument d : src) d.close();
        }
    }

    static byte[] merge(List<byte[]> pdfs) throws IOException {
        List<int[]> order = new ArrayList<>();
        for (int f = 0; f < pdfs.size(); f++) try (PDDocument d = PDDocument.load(pdfs.get(f))) {
            for (int i = 0; i < d.getNumberOfPages(); i++) order.add(new int[]{f, i});
        }
        return pick(pdfs, order);
    }

    /** type 1: startPage..endPage, type 2: the listed pages (both from 1), otherwise all pages. */
    static byte[] select(byte[] pdf, com.google.gson.JsonObject q) throws IOException {
        int type = StubServer.num(q, "type", 0);
        List<int[]> order = new ArrayList<>();
        if (type == 1) for (int i = StubServer.num(q, "startPage", 1); i <= StubServer.num(q, "endPage", 1); i++) order.add(new int[]{0, i - 1});
        if (type == 2 && q.has("pages")) for (var e : q.getAsJsonArray("pages")) order.add(new int[]{0, e.getAsInt() - 1});
        return order.isEmpty() ? pdf : pick(List.of(pdf), order);
    }

    static byte[] encrypt(byte[] pdf, String password) throws IOException {
        PDDocument d = PDDocument.load(pdf);
        StandardProtectionPolicy p = new StandardProtectionPolicy(password, password, new AccessPermission());
        p.setEncryptionKeyLength(128);
        d.protect(p);
        return save(d);
    }

    static byte[] decrypt(byte[] pdf, String password) throws IOException {
        PDDocument d = PDDocument.load(pdf, password);
        d.setAllSecurityToBeRemoved(true);
        return save(d);
    }

    static byte[] watermark(byte[] pdf) throws IOException {
        PDDocument d = PDDocument.load(pdf);
        for (PDPage p : d.getPages()) {
            PDRectangle b = p.getMediaBox();
            try (PDPageContentStream cs = new PDPageContentStream(d, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
                PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
                gs.setNonStrokingAlphaConstant(0.25f);
                cs.setGraphicsStateParameters(gs);
                cs.setNonStrokingColor(Color.GRAY);
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA_BOLD, Math.min(b.getWidth(), b.getHeight()) / 8);
                cs.setTextMatrix(Matrix.getRotateInstance(Math.PI / 4, b.getWidth() / 5, b.getHeight() / 4));
                cs.showText(MARK);
                cs.endText();
            }
        }
        return save(d);
    }

    /** The text of each page. */
    static List<String> text(byte[] pdf) throws IOException {
        List<String> l = new ArrayList<>();
        try (PDDocument d = PDDocument.load(pdf)) {
            PDFTextStripper s = new PDFTextStripper();
            for (int i = 1; i <= d.getNumberOfPages(); i++) {
                s.setStartPage(i);
                s.setEndPage(i);
                l.add(s.getText(d));
            }
        }
        return l;
    }

    static List<List<String>> pageLines(byte[] pdf) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        for (String t : text(pdf)) pages.add(new ArrayList<>(List.of(t.strip().split("\\R"))));
        return pages;
    }

    /** Each image on an A4 page, fitted and centred. */
    static byte[] imagesPdf(List<byte[]> images) throws IOException {
        PDDocument d = new PDDocument();
        for (byte[] img : images) {
            PDImageXObject x = PDImageXObject.createFromByteArray(d, img, "image");
            PDPage p = new PDPage(PDRectangle.A4);
            d.addPage(p);
            float k = Math.min(p.getMediaBox().getWidth() / x.getWidth(), p.getMediaBox().getHeight() / x.getHeight());
            float w = x.getWidth() * k, h = x.getHeight() * k;
            try (PDPageContentStream cs = new PDPageContentStream(d, p)) {
                cs.drawImage(x, (p.getMediaBox().getWidth() - w) / 2, (p.getMediaBox().getHeight() - h) / 2, w, h);
            }
        }
        return save(d);
    }

    /** DejaVu Sans (else Helvetica), then a CJK font where one is installed (-Dstub.font, fonts-droid-fallback). */
    static final class Fonts extends ArrayList<PDFont> {
        final Map<Integer, PDFont> of = new HashMap<>();
    }

    static Fonts fonts(PDDocument d) throws IOException {
        File dejavu = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        Fonts l = new Fonts();
        l.add(dejavu.isFile() ? PDType0Font.load(d, dejavu) : PDType1Font.HELVETICA);
        for (String f : new String[]{System.getProperty("stub.font", ""), "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf"})
            if (new File(f).isFile()) l.add(PDType0Font.load(d, new File(f)));
        return l;
    }

    /** The first font with a glyph for c, or null. */
    static PDFont fontFor(Fonts fs, String c) {
        return fs.of.computeIfAbsent(c.codePointAt(0), cp -> {
            for (PDFont f : fs) {
                try {
                    f.encode(c);
                    return f;
                } catch (Exception ignored) {
                }
            }
            return null;
        });
    }

    /** Drops control characters and puts '?' for what no font has a glyph for. */
    static String clean(Fonts fs, String s) {
        StringBuilder b = new StringBuilder();
        s.replace("\t", "    ").codePoints().filter(cp -> cp >= 32).forEach(cp -> {
            String c = new String(Character.toChars(cp));
            b.append(fontFor(fs, c) == null ? "?" : c);
        });
        return b.toString();
    }

    static float width(Fonts fs, float size, String s) throws IOException {
        float w = 0;
        for (int i = 0; i < s.length(); ) {
            String c = new String(Character.toChars(s.codePointAt(i)));
            i += c.length();
            w += fontFor(fs, c).getStringWidth(c) / 1000 * size;
        }
        return w;
    }

    /** One line of cleaned text at (x, y), switching fonts where needed. */
    static void show(PDPageContentStream cs, Fonts fs, float size, float x, float y, String s) throws IOException {
        cs.beginText();
        cs.newLineAtOffset(x, y);
        PDFont cur = null;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < s.length(); ) {
            String c = new String(Character.toChars(s.codePointAt(i)));
            i += c.length();
            PDFont f = fontFor(fs, c);
            if (f != cur) {
                if (run.length() > 0) cs.showText(run.toString());
                run.setLength(0);
                cs.setFont(cur = f, size);
            }
            run.append(c);
        }
        if (run.length() > 0) cs.showText(run.toString());
        cs.endText();
    }

    static List<String> wrap(Fonts f, float size, String text, float max) throws IOException {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int space = -1;
        float w = 0;
        for (int i = 0; i < text.length(); ) {
            String c = new String(Character.toChars(text.codePointAt(i)));
            i += c.length();
            float cw = width(f, size, c);
            if (line.length() > 0 && w + cw > max) {
                String rest = space > 0 ? line.substring(space + 1) : "";
                out.add(space > 0 ? line.substring(0, space) : line.toString());
                line = new StringBuilder(rest);
                w = width(f, size, rest);
                space = -1;
            }
            if (c.equals(" ")) space = line.length();
            line.append(c);
            w += cw;
        }
        out.add(line.toString());
        return out;
    }

    /** Paragraphs laid out on A4 pages; each inner list starts a new page. */
    static byte[] textPdf(List<List<String>> pages) throws IOException {
        PDDocument d = new PDDocument();
        Fonts f = fonts(d);
        float size = 11, lead = 16, m = 50, top = PDRectangle.A4.getHeight() - m, max = PDRectangle.A4.getWidth() - 2 * m;
        for (List<String> paras : pages) {
            List<String> lines = new ArrayList<>();
            for (String p : paras) lines.addAll(wrap(f, size, clean(f, p), max));
            PDPageContentStream cs = null;
            float y = 0;
            for (String l : lines) {
                if (cs == null || y - lead < m) {
                    if (cs != null) cs.close();
                    PDPage pg = new PDPage(PDRectangle.A4);
                    d.addPage(pg);
                    cs = new PDPageContentStream(d, pg);
                    y = top;
                }
                y -= lead;
                if (l.isEmpty()) continue;
                show(cs, f, size, m, y, l);
            }
            if (cs == null) d.addPage(new PDPage(PDRectangle.A4));
            else cs.close();
        }
        if (d.getNumberOfPages() == 0) d.addPage(new PDPage(PDRectangle.A4));
        return save(d);
    }

    // ---- Office (POI)

    static boolean zip(byte[] b) { return b.length > 1 && b[0] == 'P' && b[1] == 'K'; }

    static byte[] office(String kind, byte[] b) throws Exception {
        switch (kind) {
            case "word": return textPdf(wordPages(b));
            case "excel": return excelPdf(b);
            default: return pptPdf(b);
        }
    }

    /** The paragraphs of a .docx or .doc, split at its page breaks; table rows become lines. */
    static List<List<String>> wordPages(byte[] b) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        List<String> cur = new ArrayList<>();
        pages.add(cur);
        if (zip(b)) try (XWPFDocument x = new XWPFDocument(new ByteArrayInputStream(b))) {
            for (IBodyElement e : x.getBodyElements()) {
                if (e instanceof XWPFParagraph) {
                    XWPFParagraph p = (XWPFParagraph) e;
                    if (p.isPageBreak() && !cur.isEmpty()) pages.add(cur = new ArrayList<>());
                    cur.add(p.getText());
                    if (p.getCTP().xmlText().contains("w:type=\"page\"")) pages.add(cur = new ArrayList<>());
                } else if (e instanceof XWPFTable) {
                    for (XWPFTableRow r : ((XWPFTable) e).getRows())
                        cur.add(r.getTableCells().stream().map(XWPFTableCell::getText).collect(Collectors.joining("    ")));
                }
            }
        } else try (WordExtractor w = new WordExtractor(new HWPFDocument(new ByteArrayInputStream(b)))) {
            for (String p : w.getParagraphText()) {
                String[] parts = p.split("\f", -1);
                for (int i = 0; i < parts.length; i++) {
                    if (i > 0) pages.add(cur = new ArrayList<>());
                    if (!parts[i].isBlank() || i == 0) cur.add(parts[i].replaceAll("[\r\n]+$", ""));
                }
            }
        }
        if (pages.size() > 1 && cur.isEmpty()) pages.remove(pages.size() - 1);
        return pages;
    }

    static List<String> sheetNames(byte[] b) throws IOException {
        List<String> l = new ArrayList<>();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(b))) {
            for (Sheet s : wb) l.add(s.getSheetName());
        }
        return l;
    }

    /** One page per sheet, sized to its cells, drawn as a grid. */
    static byte[] excelPdf(byte[] b) throws IOException {
        PDDocument d = new PDDocument();
        Fonts f = fonts(d);
        float size = 10, rh = 18, pad = 4, m = 20;
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(b))) {
            DataFormatter fmt = new DataFormatter();
            FormulaEvaluator ev = wb.getCreationHelper().createFormulaEvaluator();
            for (Sheet s : wb) {
                List<List<String>> rows = new ArrayList<>();
                int cols = 0;
                for (int r = 0; r <= s.getLastRowNum(); r++) {
                    Row row = s.getRow(r);
                    List<String> cells = new ArrayList<>();
                    if (row != null) for (int c = 0; c < row.getLastCellNum(); c++) cells.add(clean(f, cell(fmt, ev, row.getCell(c))));
                    rows.add(cells);
                    cols = Math.max(cols, cells.size());
                }
                float[] cw = new float[cols];
                for (List<String> r : rows) for (int c = 0; c < r.size(); c++) cw[c] = Math.max(cw[c], Math.min(width(f, size, r.get(c)) + 2 * pad, 240));
                float w = 0;
                for (int c = 0; c < cols; c++) w += cw[c] = Math.max(cw[c], 40);
                PDPage p = new PDPage(new PDRectangle(Math.max(w + 2 * m, 200), Math.max(rows.size() * rh + 2 * m, 100)));
                d.addPage(p);
                float top = p.getMediaBox().getHeight() - m;
                try (PDPageContentStream cs = new PDPageContentStream(d, p)) {
                    cs.setLineWidth(0.5f);
                    for (int r = 0; r < rows.size(); r++) {
                        float x = m, y = top - (r + 1) * rh;
                        for (int c = 0; c < cols; c++) {
                            cs.addRect(x, y, cw[c], rh);
                            String t = c < rows.get(r).size() ? rows.get(r).get(c) : "";
                            while (!t.isEmpty() && width(f, size, t) > cw[c] - 2 * pad) t = t.substring(0, t.length() - 1);
                            if (!t.isEmpty()) show(cs, f, size, x + pad, y + 5, t);
                            x += cw[c];
                        }
                    }
                    cs.stroke();
                }
            }
        }
        if (d.getNumberOfPages() == 0) d.addPage(new PDPage(PDRectangle.A4));
        return save(d);
    }

    static String cell(DataFormatter fmt, FormulaEvaluator ev, Cell c) {
        try {
            return fmt.formatCellValue(c, ev);
        } catch (RuntimeException e) {
            return fmt.formatCellValue(c);
        }
    }

    /** Each slide drawn by POI onto a page of the slide's size. */
    static byte[] pptPdf(byte[] b) throws IOException {
        PDDocument d = new PDDocument();
        try (SlideShow<?, ?> ss = SlideShowFactory.create(new ByteArrayInputStream(b))) {
            Dimension size = ss.getPageSize();
            float k = 1.5f;
            for (Slide<?, ?> s : ss.getSlides()) {
                BufferedImage im = new BufferedImage((int) (size.width * k), (int) (size.height * k), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = im.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setPaint(Color.WHITE);
                g.fillRect(0, 0, im.getWidth(), im.getHeight());
                g.scale(k, k);
                s.draw(g);
                g.dispose();
                PDPage p = new PDPage(new PDRectangle(size.width, size.height));
                d.addPage(p);
                try (PDPageContentStream cs = new PDPageContentStream(d, p)) {
                    cs.drawImage(LosslessFactory.createFromImage(d, im), 0, 0, size.width, size.height);
                }
            }
        }
        if (d.getNumberOfPages() == 0) d.addPage(new PDPage(PDRectangle.A4));
        return save(d);
    }

    /** A .docx with one paragraph per line, each inner list from a new page. */
    static byte[] docx(List<List<String>> pages, boolean mark) throws IOException {
        try (XWPFDocument x = new XWPFDocument()) {
            for (int i = 0; i < pages.size(); i++) {
                List<String> lines = pages.get(i).isEmpty() ? List.of("") : pages.get(i);
                for (int j = 0; j < lines.size(); j++) {
                    XWPFParagraph p = x.createParagraph();
                    if (i > 0 && j == 0) p.setPageBreak(true);
                    p.createRun().setText(xml(lines.get(j)));
                }
            }
            if (mark) x.createHeaderFooterPolicy().createWatermark(MARK);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            x.write(o);
            return o.toByteArray();
        }
    }

    static byte[] docxWatermark(byte[] word) throws IOException {
        if (!zip(word)) return docx(wordPages(word), true);
        try (XWPFDocument x = new XWPFDocument(new ByteArrayInputStream(word))) {
            x.createHeaderFooterPolicy().createWatermark(MARK);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            x.write(o);
            return o.toByteArray();
        }
    }

    /** An .xlsx with one sheet per page, one row per line, cells split at tabs or runs of spaces. */
    static byte[] xlsx(List<List<String>> pages) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            for (List<String> lines : pages) {
                Sheet s = wb.createSheet("Sheet" + (wb.getNumberOfSheets() + 1));
                for (int r = 0; r < lines.size(); r++) {
                    Row row = s.createRow(r);
                    String[] cells = lines.get(r).strip().split("\\t|\\s{2,}");
                    for (int c = 0; c < cells.length; c++) if (!cells[c].isEmpty()) row.createCell(c).setCellValue(xml(cells[c]));
                }
            }
            if (wb.getNumberOfSheets() == 0) wb.createSheet("Sheet1");
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            wb.write(o);
            return o.toByteArray();
        }
    }

    /** A .ppt with one slide per page: the page's text, covered by the page as a picture. */
    static byte[] ppt(byte[] pdf) throws IOException {
        try (HSLFSlideShow ss = new HSLFSlideShow(); PDDocument d = PDDocument.load(pdf)) {
            PDRectangle r = d.getPage(0).getMediaBox();
            Rectangle2D all = new Rectangle2D.Double(0, 0, r.getWidth(), r.getHeight());
            ss.setPageSize(new Dimension((int) r.getWidth(), (int) r.getHeight()));
            List<String> text = text(pdf);
            List<byte[]> pages = render(pdf);
            for (int i = 0; i < pages.size(); i++) {
                HSLFSlide slide = ss.createSlide();
                HSLFTextBox tb = slide.createTextBox();
                tb.setText(xml(text.get(i).strip()));
                tb.setAnchor(all);
                slide.createPicture(ss.addPicture(pages.get(i), PictureData.PictureType.PNG)).setAnchor(all);
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ss.write(o);
            return o.toByteArray();
        }
    }

    static String xml(String s) { return s.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", ""); }

    // ---- images, QR codes, text recognition

    static BufferedImage image(byte[] b) throws IOException {
        BufferedImage i = ImageIO.read(new ByteArrayInputStream(b));
        if (i == null) throw new IOException("not an image");
        return i;
    }

    static byte[] png(BufferedImage i) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(i, "png", o);
        return o.toByteArray();
    }

    /** The uploaded image as a PNG. */
    static byte[] png(byte[] img) throws IOException { return png(image(img)); }

    /** Width and height; 0 x 0 for what is no image (the classify and QR calls' callers check no code). */
    static int[] size(byte[] img) throws IOException {
        BufferedImage i = ImageIO.read(new ByteArrayInputStream(img));
        return i == null ? new int[]{0, 0} : new int[]{i.getWidth(), i.getHeight()};
    }

    /** A mask keeping the whole image: opaque white of the image's size. */
    static byte[] mask(byte[] img) throws IOException {
        int[] s = size(img);
        BufferedImage m = new BufferedImage(s[0], s[1], BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = m.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, s[0], s[1]);
        g.dispose();
        return png(m);
    }

    static List<Map<String, Object>> codes(byte[] img) throws IOException {
        List<Map<String, Object>> l = new ArrayList<>();
        BufferedImage i = ImageIO.read(new ByteArrayInputStream(img));
        if (i == null) return l;
        BinaryBitmap bm = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(i)));
        try {
            for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bm, Map.of(DecodeHintType.TRY_HARDER, true)))
                l.add(StubServer.map("type", r.getBarcodeFormat().name(), "text", List.of(r.getText())));
        } catch (NotFoundException e) {
            return l;
        }
        return l;
    }

    /** The recognised lines of an image (tesseract, Simplified Chinese and English). */
    static List<String> ocr(byte[] img) throws IOException, InterruptedException {
        File f = File.createTempFile("stub-ocr", ".img");
        try {
            Files.write(f.toPath(), img);
            Process p = new ProcessBuilder("tesseract", f.getPath(), "stdout", "-l", langs()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("tesseract failed");
            List<String> lines = new ArrayList<>();
            for (String l : out.replaceAll("(?<=\\p{IsHan})[ \\t]+(?=\\p{IsHan})", "").split("\\R", -1)) lines.add(l.strip());
            while (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty()) lines.remove(lines.size() - 1);
            return lines;
        } finally {
            f.delete();
        }
    }

    static synchronized String langs() throws IOException {
        if (langs == null) {
            Process p = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
            try (InputStream in = p.getInputStream()) {
                langs = new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("chi_sim") ? "chi_sim+eng" : "eng";
            }
        }
        return langs;
    }
}
