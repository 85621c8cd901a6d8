#!/usr/bin/python3
"""Developer tool (not run by the build): adds the resources that the built Java code names and
src/main/res lacks. Strings get a value from their name (a coded name gets a neutral run of digits),
ids go to values/ids.xml unless a layout or menu declares them, colours get a grey, drawables a
placeholder: a solid shape PNG (with the name's first word on it when it is a button's art), or a
selector of two shapes for *_selector names. Layouts, menus, raw files and arrays are listed, to
be written by hand. Needs Debian's python3-pil. Run from the project's root: build/resgen.py
"""
import glob, hashlib, os, re, sys
from xml.sax.saxutils import escape

RES = 'src/main/res'
TYPES = 'string|id|drawable|color|layout|menu|raw|array|dimen|style|mipmap|xml|anim|integer|bool|font'


def built_sources():
    pom = open('pom.xml').read()
    block = pom[pom.index('maven-compiler-plugin'):]
    ex = re.findall(r'<exclude>([^<]+)</exclude>', block[:block.index('</excludes>')])
    pats = [re.compile('^' + re.escape(e).replace(r'/\*\*', '(/.*)?').replace(r'\*', '[^/]*') + '$') for e in ex]
    out = []
    for f in glob.glob('src/main/java/**/*.java', recursive=True):
        rel = f[len('src/main/java/'):]
        if not any(p.match(rel) for p in pats):
            out.append(f)
    return out


def referenced():
    refs = set()
    for f in built_sources():
        for t, n in re.findall(r'\bR\.(' + TYPES + r')\.([^\W\d]\w*)', open(f, errors='replace').read()):
            refs.add((t, n))
    for f in glob.glob(RES + '/**/*.xml', recursive=True):
        for t, n in re.findall(r'@(' + TYPES + r')/([^\W\d]\w*)', open(f).read()):
            refs.add((t, n))
    return refs


def existing():
    have = set()
    for f in glob.glob(RES + '/values*/*.xml'):
        s = open(f).read()
        for tag, n in re.findall(r'<(string|color|dimen|style|integer|bool|string-array|integer-array|array)\s+name="([^"]+)"', s):
            have.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), n.replace('.', '_')))
        for n in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', s):
            have.add(('id', n))
    for f in glob.glob(RES + '/*/*'):
        d = os.path.basename(os.path.dirname(f)).split('-')[0]
        if d != 'values':
            have.add((d, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
    for f in glob.glob(RES + '/*/*.xml'):
        for n in re.findall(r'@\+id/([A-Za-z0-9_]+)', open(f).read()):
            have.add(('id', n))
    return have


def coded(name):
    for tok in name.split('_'):
        if re.fullmatch(r'[A-Za-z]{4,}\d{3}', tok) or re.fullmatch(r'[A-Za-z]{2,}\d{3}', name):
            return True
        if tok.isupper() and len(tok) >= 7 and (re.search(r'[A-Z]\d+[A-Z]', tok) or re.search(r'[^AEIOUY\d]{4,}', tok)):
            return True
    return False


def text_of(name):
    if coded(name):
        # a neutral run of digits, distinct per name: the code hands such strings to its decoder,
        # which takes digits without failing and finds no match between two of them
        return str(int(hashlib.md5(name.encode()).hexdigest(), 16))[:12]
    s = name.replace('_', ' ').strip()
    return s[:1].upper() + s[1:].lower() if s.isupper() or '_' in name else s[:1].upper() + s[1:]


def insert_sorted(path, root_items, tag_re):
    """Adds <resources> entries to path keeping them sorted by name."""
    if os.path.exists(path):
        body = open(path).read()
        items = re.findall(r'(\s*<[^!][^>]*name="([^"]+)"[^>]*?(?:/>|>.*?</[a-z-]+>))', body, re.S)
        entries = {n: i.strip() for i, n in items}
    else:
        entries = {}
    entries.update(root_items)
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(entries, key=str.lower):
            f.write('    ' + entries[n] + '\n')
        f.write('</resources>\n')


def colour(name, shift=0):
    h = hashlib.md5(name.encode()).digest()
    # darkish saturated colours, so white text on them stays readable
    return (40 + (h[0] + shift) % 120, 40 + (h[1] + shift) % 120, 40 + (h[2] + shift) % 120)


def png(path, name, word):
    from PIL import Image, ImageDraw, ImageFont
    size = 96
    img = Image.new('RGBA', (size, size), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    d.rounded_rectangle([4, 4, size - 5, size - 5], radius=18, fill=colour(name) + (255,))
    if word:
        font = ImageFont.truetype('/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf', 18)
        w = d.textlength(word, font=font)
        while w > size - 12 and font.size > 8:
            font = ImageFont.truetype('/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf', font.size - 1)
            w = d.textlength(word, font=font)
        d.text(((size - w) / 2, size / 2 - font.size / 2 - 2), word, fill=(255, 255, 255, 255), font=font)
    img.save(path, optimize=True)


def main():
    refs, have = referenced(), existing()
    missing = sorted(r for r in refs if r not in have)
    strings, ids, colors, manual = {}, {}, {}, []
    os.makedirs(RES + '/drawable', exist_ok=True)
    for t, n in missing:
        if t == 'string':
            strings[n] = '<string name="%s">%s</string>' % (n, escape(text_of(n)).replace("'", "\\'"))
        elif t == 'id':
            ids[n] = '<item type="id" name="%s"/>' % n
        elif t == 'color':
            colors[n] = '<color name="%s">#%02X%02X%02X</color>' % ((n,) + colour(n))
        elif t in ('drawable', 'mipmap'):
            os.makedirs(RES + '/' + t, exist_ok=True)
            if n.endswith('selector'):
                base = n[:-len('_selector')]
                png('%s/drawable/%s_n.png' % (RES, base), base, None)
                png('%s/drawable/%s_p.png' % (RES, base), base + '_pressed', None)
                open('%s/drawable/%s.xml' % (RES, n), 'w').write(
                    '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                    '    <item android:state_pressed="true" android:drawable="@drawable/%s_p"/>\n'
                    '    <item android:drawable="@drawable/%s_n"/>\n</selector>\n' % (base, base))
            else:
                word = None
                if re.match(r'(ibtn|btn|button)_', n):
                    word = n.split('_', 1)[1].replace('_', ' ').upper() if len(n.split('_')) > 1 else None
                png('%s/%s/%s.png' % (RES, t, n), n, word)
        else:
            manual.append('%s/%s' % (t, n))
    if strings:
        insert_sorted(RES + '/values/strings.xml', strings, None)
    if ids:
        insert_sorted(RES + '/values/ids.xml', ids, None)
    if colors:
        insert_sorted(RES + '/values/colors.xml', colors, None)
    print('added %d strings, %d ids, %d colours, %d drawables' % (
        len(strings), len(ids), len(colors), sum(1 for t, n in missing if t in ('drawable', 'mipmap'))))
    for m in manual:
        print('write by hand: ' + m)


if __name__ == '__main__':
    main()
