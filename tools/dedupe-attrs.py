#!/usr/bin/env python3
"""aapt1 refuses an enum/flag <attr> that is defined in two -S resource dirs, even when both
definitions are identical ("Attribute X already defined with incompatible format").
Given the -S dirs in aapt priority order (first wins), keep the first enum/flag definition and,
in every later dir, turn a re-definition inside <declare-styleable> into a bare reference
<attr name="X"/> and drop a top-level re-definition. The first dir (the app's res) is never
modified. Usage: dedupe-attrs.py APP_RES LIB_RES...
"""
import os, re, sys

TOKEN = re.compile(r'(<declare-styleable\b[^>]*>)|(</declare-styleable>)|(<attr\b[^>]*?/>)|(<attr\b[^>]*>.*?</attr>)',
                   re.S)
NAME = re.compile(r'\bname="([^"]+)"')

def values_files(res):
    for d in sorted(os.listdir(res)):
        if d.startswith('values') and os.path.isdir(os.path.join(res, d)):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith('.xml'):
                    yield os.path.join(res, d, f)

def process(text, seen, modify):
    out, pos, in_styleable, changed = [], 0, False, 0
    for m in TOKEN.finditer(text):
        out.append(text[pos:m.start()]); pos = m.end()
        tok = m.group(0)
        if m.group(1): in_styleable = True
        elif m.group(2): in_styleable = False
        elif m.group(4) and ('<enum' in tok or '<flag' in tok):
            name = NAME.search(tok[:tok.index('>')]).group(1)
            if name in seen and modify:
                tok = '<attr name="%s"/>' % name if in_styleable else ''
                changed += 1
            else:
                seen.add(name)
        out.append(tok)
    out.append(text[pos:])
    return ''.join(out), changed

def main(dirs):
    seen, total = set(), 0
    for i, res in enumerate(dirs):
        for path in values_files(res):
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            new, n = process(text, seen, modify=(i > 0))
            if n:
                total += n
                with open(path, 'w', encoding='utf-8') as fh:
                    fh.write(new)
    if total:
        print('dedupe-attrs: %d duplicate enum/flag attr definitions neutralised' % total)

if __name__ == '__main__':
    main(sys.argv[1:])
