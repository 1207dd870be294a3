/*
 * STAND-IN. Part of the stand-in for the native recognition engine (see Host). It does not
 * rebuild a recognizer: it turns a document's components into a score by plain geometric rules,
 * measured in staff gaps, and turns ink strokes into symbols through the rules of Ink.
 */
package standin;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINE_ERR;
import com.evtatec.internal.music.VO_MUSIC_ERR;
import com.evtatec.internal.music.VO_MUSIC_I;
import com.evtatec.internal.music.VO_MUSIC_T;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Builds the score of a document: one part per staff, its elements ordered by x.
 */
final class Recognition
{
  // native values of the music enumerations used by the rules
  private static final int WHITE = 1, SHARP = 1, DOUBLE_SHARP = 2, FLAT = 3, FLAT_FLAT = 4, NATURAL = 0;
  private static final int HALF = 1, QUARTER = 2, SIXTY_FOURTH = 6, DOWN = 5;
  private static final int BEGIN = 0, CONTINUE = 1, END = 2;
  /** The diatonic number (octave * 7 + step from C) of each clef's line, by clef symbol. */
  private static final int[] CLEF_ANCHORS = { 4 * 7 + 4, 3 * 7 + 3, 4 * 7 };
  /** The MusicPitchStep value of each step from C. */
  private static final int[] STEPS = { 3, 4, 5, 6, 7, 1, 2 };
  /** The steps from C that a key signature alters, in the order sharps are added. */
  private static final int[] SHARP_ORDER = { 3, 0, 4, 1, 5, 2, 6 };

  /**
   * Processes a document: checks its staffs, reports each live component to the progress
   * callback, finds the scratch-outs, then builds the score.
   */
  static void process(Document document, float sensitivity, BiPredicate<Integer, Integer> progress)
  {
    if (document.staffs.isEmpty())
    {
      throw new Host.Fail(VO_MUSIC_ERR.VO_MISSING_MUSIC_STAFF);
    }
    List<Document.Component> live = document.components.stream().filter(c -> !c.deleted).collect(Collectors.toList());
    for (int i = 0; i < live.size(); ++i)
    {
      if (!progress.test(i + 1, live.size()))
      {
        throw new Host.Fail(VO_ENGINE_ERR.VO_CANCELED);
      }
    }
    document.scratchOuts.clear();
    for (Document.Component stroke : new ArrayList<>(live))
    {
      if (stroke.kind == Document.STROKE && live.contains(stroke) && Ink.isZigzag(stroke, sensitivity))
      {
        List<Document.Component> erased = live.stream()
            .filter(c -> c != stroke && c.centerX() >= stroke.x && c.centerX() <= stroke.right() && c.centerY() >= stroke.y
                && c.centerY() <= stroke.bottom())
            .collect(Collectors.toList());
        if (!erased.isEmpty())
        {
          Element scratchOut = Host.add(document.engine, new Element(VO_MUSIC_T.VO_MusicScratchOut));
          scratchOut.list(VO_MUSIC_I.VO_IMusicScratchOut, 0).add(range(stroke));
          erased.forEach(c -> scratchOut.list(VO_MUSIC_I.VO_IMusicScratchOut, 2).add(range(c)));
          document.scratchOuts.add(scratchOut);
          live.removeAll(erased);
        }
        live.remove(stroke);
      }
    }
    Map<Document.Staff, List<Document.Component>> byStaff = new HashMap<>();
    document.staffs.forEach(s -> byStaff.put(s, new ArrayList<>()));
    List<Document.Component> heads = new ArrayList<>();
    // strokes that are no head, read once every head is known
    Map<Document.Component, Document.Staff> lines = new LinkedHashMap<>();
    for (Document.Component component : live)
    {
      Document.Staff staff = staffOf(document, component);
      Document.Component symbol = component.kind == Document.STROKE ? Ink.head(component, staff) : component;
      if (symbol == null)
      {
        lines.put(component, staff);
        continue;
      }
      byStaff.get(staff).add(symbol);
      if (symbol.kind == Document.HEAD)
      {
        heads.add(symbol);
      }
    }
    lines.forEach((stroke, staff) -> {
      Document.Component symbol = Ink.line(stroke, staff, heads);
      if (symbol != null)
      {
        byStaff.get(staff).add(symbol);
      }
    });
    Element score = Host.add(document.engine, new Element(VO_MUSIC_T.VO_MusicScore));
    for (Document.Staff staff : document.staffs)
    {
      List<Document.Component> symbols = byStaff.get(staff);
      symbols.sort(Comparator.comparingDouble(c -> c.x));
      score.list(VO_MUSIC_I.VO_IMusicScore, 0).add(new Recognition(document.engine, staff, symbols).part());
    }
    document.score = score;
  }

  private static Document.Staff staffOf(Document document, Document.Component component)
  {
    return document.staffs.stream()
        .min(Comparator.comparingDouble(s -> Math.abs(component.centerY() - (s.top + 2 * s.gap)))).get();
  }

  private static Number[] range(Document.Component component)
  {
    return new Number[] { component.index, 0.0f, (float)component.lastItem() };
  }

  /** A note or a chord: the heads on one stem, or a head alone. */
  private static final class Group
  {
    final List<Document.Component> heads = new ArrayList<>();
    final List<Element> notes = new ArrayList<>();
    final List<Element> targets = new ArrayList<>();
    Document.Component stem;
    Element stemElement;
    int type;
    int dots;
    double quarters;
    List<Integer> beamTypes = new ArrayList<>();
    Element startBeam;
    Element stopBeam;

    float x()
    {
      return (float)heads.stream().mapToDouble(h -> h.x).min().getAsDouble();
    }

    float right()
    {
      return (float)heads.stream().mapToDouble(Document.Component::right).max().getAsDouble();
    }
  }

  private final Host.EngineState engine;
  private final Document.Staff staff;
  private final float gap;
  private final List<Document.Component> symbols;
  private final Set<Document.Component> used = new HashSet<>();
  private final List<Object[]> placed = new ArrayList<>();

  private Recognition(Host.EngineState engine, Document.Staff staff, List<Document.Component> symbols)
  {
    this.engine = engine;
    this.staff = staff;
    this.gap = staff.gap;
    this.symbols = symbols;
  }

  private List<Document.Component> of(int kind)
  {
    return symbols.stream().filter(c -> c.kind == kind && !used.contains(c)).collect(Collectors.toList());
  }

  private Element element(TypeSafeEnum type, List<Document.Component> from)
  {
    Element element = Host.add(engine, new Element(type));
    for (Document.Component component : from)
    {
      element.list(VO_MUSIC_I.VO_IMusicElement, 0).add(range(component));
      used.add(component);
    }
    return element;
  }

  private Element element(TypeSafeEnum type, Document.Component from)
  {
    return element(type, List.of(from));
  }

  /**
   * The symbols whose element answers, from its first functions on, the integer arguments the
   * symbol was added with: kind, then element type, interface and how many arguments.
   */
  private static final Map<Integer, Object[]> VALUED = Map.ofEntries(
      Map.entry(Document.HEAD, new Object[] { VO_MUSIC_T.VO_MusicHead, VO_MUSIC_I.VO_IMusicHead, 1 }),
      Map.entry(Document.STEM, new Object[] { VO_MUSIC_T.VO_MusicStem, VO_MUSIC_I.VO_IMusicStem, 1 }),
      Map.entry(Document.DOTS, new Object[] { VO_MUSIC_T.VO_MusicDots, VO_MUSIC_I.VO_IMusicDots, 1 }),
      Map.entry(Document.ACCIDENTAL, new Object[] { VO_MUSIC_T.VO_MusicAccidental, VO_MUSIC_I.VO_IMusicAccidental, 1 }),
      Map.entry(Document.ARPEGGIATE, new Object[] { VO_MUSIC_T.VO_MusicArpeggiate, VO_MUSIC_I.VO_IMusicArpeggiate, 1 }),
      Map.entry(Document.TUPLET_BRACKET, new Object[] { VO_MUSIC_T.VO_MusicTupletBracket, VO_MUSIC_I.VO_IMusicTupletBracket, 1 }),
      Map.entry(Document.TIME_SIGNATURE, new Object[] { VO_MUSIC_T.VO_MusicTimeSignature, VO_MUSIC_I.VO_IMusicTimeSignature, 1 }),
      Map.entry(Document.TIE_OR_SLUR, new Object[] { VO_MUSIC_T.VO_MusicSlur, VO_MUSIC_I.VO_IMusicSlur, 1 }),
      Map.entry(Document.DECORATION, new Object[] { VO_MUSIC_T.VO_MusicDecoration, VO_MUSIC_I.VO_IMusicDecoration, 2 }),
      Map.entry(Document.BAR, new Object[] { VO_MUSIC_T.VO_MusicBar, VO_MUSIC_I.VO_IMusicBar, 2 }),
      Map.entry(Document.BEAM, new Object[] { VO_MUSIC_T.VO_MusicBeam, VO_MUSIC_I.VO_IMusicBeam, 3 }),
      Map.entry(Document.LEDGER_LINE, new Object[] { VO_MUSIC_T.VO_MusicLedgerLine, null, 0 }));

  /** The element of a symbol that answers the integer arguments it was added with. */
  private Element valued(Document.Component symbol)
  {
    Object[] kind = VALUED.get(symbol.kind);
    Element element = element((TypeSafeEnum)kind[0], symbol);
    for (int i = 0; i < (Integer)kind[2]; ++i)
    {
      element.put((TypeSafeEnum)kind[1], i, symbol.values[i]);
    }
    return element;
  }

  /** Places a top-level element at an x. */
  private Element place(Element element, float x)
  {
    placed.add(new Object[] { x, element });
    return element;
  }

  private static boolean overlap(float a1, float a2, float b1, float b2)
  {
    return a1 <= b2 && b1 <= a2;
  }

  private Document.Component nearest(List<Document.Component> candidates, Predicate<Document.Component> fits, float x, float y)
  {
    return candidates.stream().filter(c -> !used.contains(c) && fits.test(c))
        .min(Comparator.comparingDouble(c -> Math.hypot(c.centerX() - x, c.centerY() - y))).orElse(null);
  }

  /** The staff position of a y: half gaps above the bottom line. */
  private int position(float y)
  {
    return Math.round((staff.top + 4 * staff.gap - y) / (gap / 2));
  }

  private Element part()
  {
    Map<Document.Component, Element> clefs = new HashMap<>();
    for (Document.Component clef : of(Document.CLEF))
    {
      int line = Math.round((clef.extra[0] - staff.top) / gap);
      clefs.put(clef, place(element(VO_MUSIC_T.VO_MusicClef, clef).put(VO_MUSIC_I.VO_IMusicClef, 0, clef.values[0])
          .put(VO_MUSIC_I.VO_IMusicClef, 1, line).put(VO_MUSIC_I.VO_IMusicClef, 2, clef.values[1]), clef.x));
    }
    List<Group> groups = groups();
    List<Document.Component> rests = of(Document.REST);
    // accidentals left of heads belong to their notes; the others right after a clef make key signatures
    Map<Document.Component, Document.Component> accidentals = new HashMap<>();
    for (Group group : groups)
    {
      for (Document.Component head : group.heads)
      {
        Document.Component accidental = nearest(of(Document.ACCIDENTAL), a -> a.right() <= head.x + 0.2f * gap
            && a.right() >= head.x - 1.5f * gap && Math.abs(a.centerY() - head.centerY()) < gap, head.x, head.centerY());
        if (accidental != null)
        {
          accidentals.put(head, accidental);
          used.add(accidental);
        }
      }
    }
    List<float[]> keys = keySignatures(clefs.keySet());
    of(Document.TIME_SIGNATURE).forEach(t -> place(valued(t), t.x));
    for (Group group : groups)
    {
      notes(group, clefs, keys, accidentals);
    }
    for (Document.Component rest : rests)
    {
      Document.Component dotsComponent = dotsOf(rest);
      int count = dotsComponent == null ? 0 : dotsComponent.values[0];
      double quarters = quarters(rest.values[0], count);
      Element element = element(VO_MUSIC_T.VO_MusicRest, dotsComponent == null ? List.of(rest) : List.of(rest, dotsComponent))
          .put(VO_MUSIC_I.VO_IMusicRest, 0, rest.values[0]);
      element.put(VO_MUSIC_I.VO_IMusicRest, 1, quarters).put(VO_MUSIC_I.VO_IMusicRest, 2, dots(dotsComponent));
      element.list(VO_MUSIC_I.VO_IMusicRest, 3);
      element.list(VO_MUSIC_I.VO_IMusicRest, 5);
      element.list(VO_MUSIC_I.VO_IMusicRest, 7);
      Group holder = new Group();
      holder.heads.add(rest);
      holder.type = rest.values[0];
      holder.dots = count;
      holder.notes.add(element);
      holder.targets.add(element);
      holder.quarters = quarters;
      groups.add(holder);
      place(element, rest.x);
    }
    for (Document.Component bar : of(Document.BAR))
    {
      Element element = valued(bar);
      element.list(VO_MUSIC_I.VO_IMusicBar, 2);
      Group holder = new Group();
      holder.heads.add(bar);
      holder.targets.add(element);
      holder.type = -1;
      groups.add(holder);
      place(element, bar.x);
    }
    decorations(groups);
    arcs(groups);
    tuplets(groups);
    characters();
    for (Document.Component left : new ArrayList<>(symbols))
    {
      if (!used.contains(left))
      {
        standalone(left);
      }
    }
    Element part = Host.add(engine, new Element(VO_MUSIC_T.VO_MusicPart));
    placed.sort(Comparator.comparingDouble(p -> (Float)p[0]));
    List<Object> elements = part.list(VO_MUSIC_I.VO_IMusicPart, 0);
    placed.forEach(p -> elements.add(p[1]));
    return part;
  }

  /** Joins heads to the stem that touches them: a chord when more than one head shares it. */
  private List<Group> groups()
  {
    Map<Document.Component, Group> byStem = new HashMap<>();
    List<Group> groups = new ArrayList<>();
    for (Document.Component head : of(Document.HEAD))
    {
      Document.Component stem = symbols.stream()
          .filter(s -> s.kind == Document.STEM && overlap(s.x, s.right(), head.x - 0.3f * gap, head.right() + 0.3f * gap)
              && overlap(s.y, s.bottom(), head.y - 0.25f * gap, head.bottom() + 0.25f * gap))
          .min(Comparator.comparingDouble(s -> Math.abs(s.centerX() - head.centerX()))).orElse(null);
      Group group = stem == null ? null : byStem.get(stem);
      if (group == null)
      {
        group = new Group();
        group.stem = stem;
        groups.add(group);
        if (stem != null)
        {
          byStem.put(stem, group);
        }
      }
      group.heads.add(head);
      used.add(head);
    }
    for (Group group : groups)
    {
      group.heads.sort(Comparator.comparingDouble(h -> -h.centerY()));
      boolean white = group.heads.get(0).values[0] == WHITE;
      int flags = group.stem == null ? 0 : group.stem.values[0] % DOWN;
      group.type = Math.min(SIXTY_FOURTH, group.stem == null ? (white ? 0 : QUARTER) : (white ? HALF : QUARTER) + flags);
      if (group.stem != null)
      {
        group.stemElement = valued(group.stem);
      }
    }
    beams(groups);
    return groups;
  }

  /** Joins beams to the stems they touch: each line a note's type shorter, begin, continue, end. */
  private void beams(List<Group> groups)
  {
    for (Document.Component beam : of(Document.BEAM))
    {
      List<Group> joined = groups.stream()
          .filter(g -> g.stem != null && overlap(g.stem.x - 0.2f * gap, g.stem.right() + 0.2f * gap, beam.x, beam.right())
              && overlap(g.stem.y, g.stem.bottom(), beam.y - 0.2f * gap, beam.bottom() + 0.2f * gap))
          .sorted(Comparator.comparingDouble(g -> g.stem.x)).collect(Collectors.toList());
      if (joined.size() < 2)
      {
        continue;
      }
      Element element = valued(beam);
      for (int i = 0; i < joined.size(); ++i)
      {
        Group group = joined.get(i);
        boolean first = i == 0, last = i == joined.size() - 1;
        int lines = first ? beam.values[1] : last ? beam.values[2] : Math.max(beam.values[1], beam.values[2]);
        group.type = Math.min(SIXTY_FOURTH, Math.max(group.type, QUARTER + lines));
        group.beamTypes = new ArrayList<>();
        for (int line = 0; line < lines; ++line)
        {
          group.beamTypes.add(first ? BEGIN : last ? END : CONTINUE);
        }
        group.startBeam = first ? element : null;
        group.stopBeam = last ? element : null;
      }
    }
  }

  /** Sharps or flats right after a clef, before anything else, make a key signature. */
  private List<float[]> keySignatures(Iterable<Document.Component> clefs)
  {
    List<float[]> keys = new ArrayList<>();
    for (Document.Component clef : clefs)
    {
      float next = (float)symbols.stream().filter(c -> c.x > clef.x && c.kind != Document.ACCIDENTAL && !c.equals(clef))
          .mapToDouble(c -> c.x).min().orElse(Float.MAX_VALUE);
      List<Document.Component> signs = of(Document.ACCIDENTAL).stream().filter(a -> a.x > clef.x && a.x < next).collect(Collectors.toList());
      if (signs.isEmpty())
      {
        continue;
      }
      int sharps = (int)signs.stream().filter(a -> a.values[0] == SHARP).count();
      int flats = (int)signs.stream().filter(a -> a.values[0] == FLAT).count();
      int naturals = (int)signs.stream().filter(a -> a.values[0] == NATURAL).count();
      Element key = element(VO_MUSIC_T.VO_MusicKeySignature, signs).put(VO_MUSIC_I.VO_IMusicKeySignature, 0, new Number[] { sharps - flats, naturals });
      for (Document.Component sign : signs)
      {
        key.list(VO_MUSIC_I.VO_IMusicKeySignature, 1)
            .add(valued(sign));
      }
      place(key, signs.get(0).x);
      keys.add(new float[] { signs.get(0).x, sharps - flats });
    }
    keys.sort(Comparator.comparingDouble(k -> k[0]));
    return keys;
  }

  private static double quarters(int type, int dots)
  {
    return 4.0 / (1 << type) * (2.0 - 1.0 / (1 << dots));
  }

  /** The dots just right of a head or rest. */
  private Document.Component dotsOf(Document.Component of)
  {
    return nearest(of(Document.DOTS), d -> d.x >= of.right() - 0.2f * gap && d.x <= of.right() + 1.5f * gap
        && Math.abs(d.centerY() - of.centerY()) <= gap, of.right(), of.centerY());
  }

  private Element dots(Document.Component dots)
  {
    return dots == null ? null : valued(dots);
  }

  private final Map<Element, Document.Component> headOf = new HashMap<>();
  private final Map<Element, Element> chordOf = new HashMap<>();

  /**
   * Builds the notes of a group: pitch from the head's staff position and the clef and key
   * signature before it, with the head's accidental, dots, ledger lines, stem and beams.
   */
  private void notes(Group group, Map<Document.Component, Element> clefs, List<float[]> keys, Map<Document.Component, Document.Component> accidentals)
  {
    float x = group.x();
    Document.Component clef = clefs.keySet().stream().filter(c -> c.x < x).max(Comparator.comparingDouble(c -> c.x)).orElse(null);
    int fifths = keys.stream().filter(k -> k[0] < x).reduce((a, b) -> b).map(k -> (int)k[1]).orElse(0);
    float bottom = staff.top + 4 * gap;
    List<Document.Component> parts = new ArrayList<>();
    if (group.stem != null)
    {
      parts.add(group.stem);
    }
    for (Document.Component head : group.heads)
    {
      List<Document.Component> noteParts = new ArrayList<>(List.of(head));
      if (group.stem != null)
      {
        noteParts.add(group.stem);
      }
      int position = position(head.centerY());
      int step = 0, octave = 0, alteration = 0;
      if (clef != null)
      {
        int line = Math.round((clef.extra[0] - staff.top) / gap);
        int diatonic = CLEF_ANCHORS[clef.values[0]] + 7 * clef.values[1] + position - (4 - line) * 2;
        int fromC = Math.floorMod(diatonic, 7);
        step = STEPS[fromC];
        octave = Math.floorDiv(diatonic, 7);
        int order = 0;
        while (SHARP_ORDER[order] != fromC)
        {
          order++;
        }
        alteration = fifths > 0 && order < fifths ? 1 : fifths < 0 && 6 - order < -fifths ? -1 : 0;
      }
      Document.Component accidental = accidentals.get(head);
      Element accidentalElement = null;
      if (accidental != null)
      {
        int type = accidental.values[0];
        alteration = type == SHARP ? 1 : type == DOUBLE_SHARP ? 2 : type == FLAT ? -1 : type == FLAT_FLAT ? -2 : 0;
        accidentalElement = valued(accidental);
        noteParts.add(accidental);
      }
      Document.Component dotsComponent = dotsOf(head);
      Element dots = dots(dotsComponent);
      if (dotsComponent != null)
      {
        group.dots = Math.max(group.dots, dotsComponent.values[0]);
        noteParts.add(dotsComponent);
      }
      List<Document.Component> ledgers = of(Document.LEDGER_LINE).stream()
          .filter(l -> l.centerX() >= head.x - 0.5f * gap && l.centerX() <= head.right() + 0.5f * gap
              && ((l.centerY() > bottom && l.centerY() <= head.centerY() + 0.6f * gap)
                  || (l.centerY() < staff.top && l.centerY() >= head.centerY() - 0.6f * gap)))
          .collect(Collectors.toList());
      noteParts.addAll(ledgers);
      Element note = element(VO_MUSIC_T.VO_MusicNote, noteParts);
      note.put(VO_MUSIC_I.VO_IMusicNote, 0, group.type).put(VO_MUSIC_I.VO_IMusicNote, 1, new Number[] { step, octave, alteration })
          .put(VO_MUSIC_I.VO_IMusicNote, 3, position)
          .put(VO_MUSIC_I.VO_IMusicNote, 4, valued(head))
          .put(VO_MUSIC_I.VO_IMusicNote, 5, group.stemElement).put(VO_MUSIC_I.VO_IMusicNote, 6, accidentalElement)
          .put(VO_MUSIC_I.VO_IMusicNote, 7, dots);
      List<Object> ledgerLines = note.list(VO_MUSIC_I.VO_IMusicNote, 18);
      for (Document.Component ledger : ledgers)
      {
        ledgerLines.add(valued(ledger));
      }
      note.list(VO_MUSIC_I.VO_IMusicNote, 14);
      note.list(VO_MUSIC_I.VO_IMusicNote, 16);
      note.list(VO_MUSIC_I.VO_IMusicNote, 20);
      note.list(VO_MUSIC_I.VO_IMusicNote, 8).addAll(group.beamTypes);
      note.put(VO_MUSIC_I.VO_IMusicNote, 10, group.startBeam).put(VO_MUSIC_I.VO_IMusicNote, 11, group.stopBeam);
      headOf.put(note, head);
      group.notes.add(note);
      parts.addAll(noteParts);
    }
    group.quarters = quarters(group.type, group.dots);
    Element top = group.notes.get(0);
    if (group.heads.size() > 1)
    {
      top = element(VO_MUSIC_T.VO_MusicChord, parts.stream().distinct().collect(Collectors.toList()));
      top.put(VO_MUSIC_I.VO_IMusicChord, 1, group.stemElement).put(VO_MUSIC_I.VO_IMusicChord, 4, group.startBeam)
          .put(VO_MUSIC_I.VO_IMusicChord, 5, group.stopBeam);
      top.list(VO_MUSIC_I.VO_IMusicChord, 2).addAll(group.beamTypes);
      top.list(VO_MUSIC_I.VO_IMusicChord, 6);
      top.list(VO_MUSIC_I.VO_IMusicChord, 8);
      top.list(VO_MUSIC_I.VO_IMusicChord, 12);
      for (Element note : group.notes)
      {
        top.list(VO_MUSIC_I.VO_IMusicChord, 10).addAll(note.<Object>list(VO_MUSIC_I.VO_IMusicNote, 18));
        top.list(VO_MUSIC_I.VO_IMusicChord, 14).add(note);
        chordOf.put(note, top);
      }
      float low = (float)group.heads.stream().mapToDouble(h -> h.y).min().getAsDouble();
      float high = (float)group.heads.stream().mapToDouble(Document.Component::bottom).max().getAsDouble();
      Document.Component arpeggiate = nearest(of(Document.ARPEGGIATE), a -> a.right() >= x - 1.5f * gap && a.right() <= x + 0.2f * gap
          && overlap(a.y, a.bottom(), low, high), x, (low + high) / 2);
      if (arpeggiate != null)
      {
        top.list(VO_MUSIC_I.VO_IMusicElement, 0).add(range(arpeggiate));
        top.put(VO_MUSIC_I.VO_IMusicChord, 16, valued(arpeggiate));
      }
    }
    group.targets.add(top);
    setDurations(group);
    place(top, x);
  }

  /** The interface and function slots of notes, chords, rests and bars. */
  private static final int DURATION = 0, START_TUPLET = 1, STOP_TUPLET = 2, TIME_MODIFICATION = 3, DECORATIONS = 4, START_SLURS = 5, STOP_SLURS = 6;
  private static final Map<Integer, Object[]> SLOTS = Map.of(
      VO_MUSIC_T.VO_MusicNote.getValue(), new Object[] { VO_MUSIC_I.VO_IMusicNote, 2, 22, 23, 24, 20, 14, 16 },
      VO_MUSIC_T.VO_MusicChord.getValue(), new Object[] { VO_MUSIC_I.VO_IMusicChord, 0, 17, 18, -1, 12, 6, 8 },
      VO_MUSIC_T.VO_MusicRest.getValue(), new Object[] { VO_MUSIC_I.VO_IMusicRest, 1, 9, 10, 11, 7, 3, 5 },
      VO_MUSIC_T.VO_MusicBar.getValue(), new Object[] { VO_MUSIC_I.VO_IMusicBar, -1, -1, -1, -1, 2, -1, -1 });

  private static void slot(Element element, int slot, Object value)
  {
    Object[] slots = SLOTS.get(element.type);
    if ((Integer)slots[slot + 1] >= 0)
    {
      element.put((TypeSafeEnum)slots[0], (Integer)slots[slot + 1], value);
    }
  }

  private static List<Object> slotList(Element element, int slot)
  {
    Object[] slots = SLOTS.get(element.type);
    return element.list((TypeSafeEnum)slots[0], (Integer)slots[slot + 1]);
  }

  private static void setDurations(Group group)
  {
    group.notes.forEach(n -> slot(n, DURATION, group.quarters));
    group.targets.forEach(t -> slot(t, DURATION, group.quarters));
  }

  /** Decorations above or below a note, chord, rest or bar belong to it. */
  private void decorations(List<Group> groups)
  {
    for (Document.Component decoration : of(Document.DECORATION))
    {
      groups.stream().filter(g -> decoration.centerX() >= g.x() - 0.5f * gap && decoration.centerX() <= g.right() + 0.5f * gap)
          .min(Comparator.comparingDouble(g -> Math.abs((g.x() + g.right()) / 2 - decoration.centerX()))).ifPresent(g -> {
            Element target = g.targets.get(0);
            target.list(VO_MUSIC_I.VO_IMusicElement, 0).add(range(decoration));
            slotList(target, DECORATIONS).add(valued(decoration));
          });
    }
  }

  /** An arc joins the notes at its ends: a tie when their pitches are equal, a slur otherwise. */
  private void arcs(List<Group> groups)
  {
    for (Document.Component arc : of(Document.TIE_OR_SLUR))
    {
      Element start = closestNote(arc.x, arc.centerY(), n -> headOf.get(n).centerX() <= arc.centerX());
      Element stop = closestNote(arc.right(), arc.centerY(), n -> headOf.get(n).centerX() >= arc.centerX());
      if (start == null || stop == null || start == stop)
      {
        continue;
      }
      boolean tie = java.util.Arrays.equals((Number[])start.get(VO_MUSIC_I.VO_IMusicNote, 1), (Number[])stop.get(VO_MUSIC_I.VO_IMusicNote, 1));
      Element element = element(tie ? VO_MUSIC_T.VO_MusicTie : VO_MUSIC_T.VO_MusicSlur, arc)
          .put(tie ? VO_MUSIC_I.VO_IMusicTie : VO_MUSIC_I.VO_IMusicSlur, 0, arc.values[0]);
      if (tie)
      {
        start.put(VO_MUSIC_I.VO_IMusicNote, 12, element);
        stop.put(VO_MUSIC_I.VO_IMusicNote, 13, element);
        continue;
      }
      for (Element note : List.of(start, stop))
      {
        int slot = note == start ? START_SLURS : STOP_SLURS;
        slotList(note, slot).add(element);
        if (chordOf.containsKey(note))
        {
          slotList(chordOf.get(note), slot).add(element);
        }
      }
    }
  }

  private Element closestNote(float x, float y, Predicate<Element> fits)
  {
    return headOf.keySet().stream().filter(fits)
        .min(Comparator.comparingDouble(n -> Math.hypot(headOf.get(n).centerX() - x, headOf.get(n).centerY() - y))).orElse(null);
  }

  private static boolean isDigit(Document.Component component)
  {
    return component.kind == Document.CHARACTER && component.label.matches("[0-9]+");
  }

  /**
   * Start and stop brackets with a digit between them make a tuplet over the notes, chords and
   * rests between them.
   */
  private void tuplets(List<Group> groups)
  {
    for (Document.Component start : of(Document.TUPLET_BRACKET))
    {
      if (used.contains(start) || start.values[0] % 2 != 0)
      {
        continue;
      }
      Document.Component stop = of(Document.TUPLET_BRACKET).stream().filter(b -> b.x > start.x && b.values[0] == start.values[0] + 1)
          .findFirst().orElse(null);
      if (stop == null)
      {
        continue;
      }
      float y = (start.centerY() + stop.centerY()) / 2;
      Document.Component number = nearest(of(Document.CHARACTER), c -> isDigit(c) && c.centerX() > start.x && c.centerX() < stop.right()
          && Math.abs(c.centerY() - y) <= 2 * gap, (start.x + stop.right()) / 2, y);
      List<Group> members = groups.stream().filter(g -> g.type >= 0 && (g.x() + g.right()) / 2 > start.x && (g.x() + g.right()) / 2 < stop.right())
          .sorted(Comparator.comparingDouble(Group::x)).collect(Collectors.toList());
      if (number == null || members.isEmpty())
      {
        continue;
      }
      int actual = Integer.parseInt(number.label);
      int normal = Integer.highestOneBit(Math.max(1, actual - 1));
      Element tuplet = element(VO_MUSIC_T.VO_MusicTuplet, List.of(start, stop, number)).put(VO_MUSIC_I.VO_IMusicTuplet, 0, start.values[0] / 2)
          .put(VO_MUSIC_I.VO_IMusicTuplet, 3, annotation(number));
      for (Document.Component bracket : List.of(start, stop))
      {
        tuplet.list(VO_MUSIC_I.VO_IMusicTuplet, 1)
            .add(valued(bracket));
      }
      for (Group group : members)
      {
        group.quarters = group.quarters * normal / actual;
        setDurations(group);
        for (Element element : group.notes)
        {
          slot(element, TIME_MODIFICATION, new Number[] { group.type + 2, actual, normal, group.dots });
        }
        List<Element> all = new ArrayList<>(group.notes);
        all.addAll(group.targets);
        for (Element element : all)
        {
          if (group == members.get(0))
          {
            slot(element, START_TUPLET, tuplet);
          }
          if (group == members.get(members.size() - 1))
          {
            slot(element, STOP_TUPLET, tuplet);
          }
        }
      }
    }
  }

  private Element annotation(Document.Component character)
  {
    return element(VO_MUSIC_T.VO_MusicAnnotation, character).put(VO_MUSIC_I.VO_IMusicAnnotation, 0, character.label);
  }

  /** Two stacked digits make a numeric time signature; other characters are annotations. */
  private void characters()
  {
    for (Document.Component top : of(Document.CHARACTER))
    {
      if (used.contains(top))
      {
        continue;
      }
      Document.Component bottom = isDigit(top) ? of(Document.CHARACTER).stream().filter(c -> c != top && isDigit(c)
          && overlap(c.x, c.right(), top.x, top.right()) && c.centerY() > top.bottom() - 0.25f * gap && c.y <= top.bottom() + 1.5f * gap)
          .findFirst().orElse(null) : null;
      if (bottom == null)
      {
        place(annotation(top), top.x);
        continue;
      }
      Element time = element(VO_MUSIC_T.VO_MusicTimeSignature, List.of(top, bottom)).put(VO_MUSIC_I.VO_IMusicTimeSignature, 0, 0)
          .put(VO_MUSIC_I.VO_IMusicTimeSignature, 1, annotation(top)).put(VO_MUSIC_I.VO_IMusicTimeSignature, 2, annotation(bottom));
      place(time, Math.min(top.x, bottom.x));
    }
  }

  /** A component that joins no other element stands in the part by itself. */
  private void standalone(Document.Component component)
  {
    if (VALUED.containsKey(component.kind))
    {
      place(valued(component), component.x);
    }
    else
    {
      used.add(component);
    }
  }
}
