#!/usr/bin/env python3
"""Shell part helper: points the bindings' child lookups at androidx ViewBindings, joins the
renamed library view classes to their real classes, and writes each binding's layout (just the
views it looks up, with the classes it casts to) plus res/values/public_shell.xml for the
numeric layout ids. Usage: scripts/bindings.py BINDING.java... (files under src/main/java)."""
import re, sys, os

ROOT = os.path.join(os.path.dirname(__file__), '..')
RES = os.path.join(ROOT, 'src/main/res')
HELPERS = ['o.ViewFinder', 'lib.ViewFinder', 'common.ViewFinder', 'views.ViewFinder', 'o.ViewBindings',
           'views.ViewBindings', 'o.ViewLookup', 'common.ViewBindingHelper', 'o.ViewBindingHelper',
           'o.AudioAttributesImplApi26Parcelizer', 'support.ChildViews']
# names under which library view classes stand in the bindings -> the library class
JOIN = {
    'o.Guideline': 'androidx.constraintlayout.widget.Guideline',
    'o.BarrierView': 'androidx.constraintlayout.widget.Barrier',
    'o.SnapshotStateObserver$applyObserver$1': 'androidx.constraintlayout.widget.Guideline',
    'o.SnapshotKt$advanceGlobalSnapshot$2': 'androidx.constraintlayout.widget.ConstraintLayout',
    'o.draw': 'com.google.android.material.tabs.TabLayout',
    'o.resolveIsInfinite': 'com.google.android.material.appbar.CollapsingToolbarLayout',
    'o.findViewHolderForItemId': 'com.google.android.material.textfield.TextInputEditText',
    'o.LayoutInfoFlags': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
    'o.shouldMeasureTwice': 'androidx.cardview.widget.CardView',
    'o.findClassDescription': 'lib.PlayerView',
    'o.VideoPlayerView': 'lib.PlayerView',
    'widget.VideoPlayerView': 'lib.PlayerView',
    'support.CardContainer': 'androidx.cardview.widget.CardView',
    'support.SenderImageView': 'common.SenderImageView',
    'views.LivePlayerView': 'lib.PlayerView',
    'o.LivePlayerView': 'lib.PlayerView',
    'views.HighlightedQuestionCard': 'o.HighlightedQuestionCardView',
    'views.CountdownTimerView': 'o.CountdownView',
    'views.AnonymousCheckBox': 'o.AnonymousToggle',
}

def transform(path):
    t = open(path).read()
    o = t
    for h in HELPERS:
        s = h.split('.')[-1]
        if re.search(r'^import %s;' % re.escape(h), t, re.M):
            t = re.sub(r'^import %s;\n' % re.escape(h), '', t, flags=re.M)
            t = re.sub(r'(?<![\w.])%s\.\w+\(' % re.escape(s), 'ViewBindings.findChildViewById(', t)
    if t != o and 'import androidx.viewbinding.ViewBindings;' not in t:
        t = re.sub(r'^(package [\w.]+;\n)', r'\1\nimport androidx.viewbinding.ViewBindings;', t, count=1, flags=re.M)
    for old, new in JOIN.items():
        if re.search(r'^import %s;' % re.escape(old), t, re.M):
            so, sn = old.split('.')[-1], new.split('.')[-1]
            t = re.sub(r'^import %s;' % re.escape(old), 'import %s;' % new, t, flags=re.M)
            if so != sn:
                t = re.sub(r'(?<![\w$.])%s(?![\w$])' % re.escape(so), sn, t)
    if t != o:
        open(path, 'w').write(t)
    return t

def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()

FRAMEISH = {'FrameLayout', 'common.ScrollContainer', 'ScrollView', 'androidx.core.widget.NestedScrollView', 'androidx.cardview.widget.CardView',
            'androidx.swiperefreshlayout.widget.SwipeRefreshLayout', 'com.google.android.material.card.MaterialCardView',
            'androidx.coordinatorlayout.widget.CoordinatorLayout', 'HorizontalScrollView'}
CONSTRAINT = {'androidx.constraintlayout.widget.ConstraintLayout', 'o.ContainerLayout', 'o.QuestionCardLayout'}
LEAF = {'View', 'TextView', 'ImageView', 'Button', 'EditText', 'ProgressBar', 'ImageButton', 'Space', 'CheckBox'}

BASES = {'FrameLayout': 'frame', 'CardView': 'frame', 'MaterialCardView': 'frame', 'ScrollView': 'frame', 'NestedScrollView': 'frame',
         'HorizontalScrollView': 'frame', 'SwipeRefreshLayout': 'frame', 'CoordinatorLayout': 'frame', 'ScrollContainer': 'frame',
         'ConstraintLayout': 'constraint', 'RelativeLayout': 'relative', 'LinearLayout': 'linear'}

def kind(full):
    """frame, constraint, relative or linear for a view group class, following the project's own classes to their base."""
    for _ in range(8):
        s = full.split('.')[-1]
        if s in BASES: return BASES[s]
        src = [os.path.join(ROOT, 'src/main/java', full.replace('.', '/') + e) for e in ('.java', '.kt')]
        src = [f for f in src if os.path.exists(f)]
        if not src: return None
        text = open(src[0]).read()
        m = re.search(r'class %s\b[^{]*?(?:extends|\)\s*:|:)\s*([\w.]+)' % re.escape(s), text)
        if not m: return None
        b = m.group(1)
        imp = re.search(r'^import ([\w.]+\.%s);?$' % re.escape(b.split('.')[-1]), text, re.M)
        full = imp.group(1) if imp else (b if '.' in b else full.rsplit('.', 1)[0] + '.' + b)
    return None

def word(vid):
    """A button's plain word from its id: selectDateButton gives Select date."""
    parts = [w for w in re.split(r'_|(?<=[a-z0-9])(?=[A-Z])', vid) if w and w.lower() not in ('button', 'btn')]
    return ' '.join(parts).capitalize() or 'OK'

def order(view):
    """Reading order: bars and titles, then fields and the rest, then buttons."""
    vid, typ = view[0].lower(), view[1].split('.')[-1]
    if typ in ('Toolbar', 'AppBarLayout', 'TabLayout') or 'title' in vid or 'header' in vid or 'toolbar' in vid: return 0
    if typ.endswith('Button') or 'button' in vid or vid.startswith('btn'): return 2
    return 1

def tag(full):
    if full.startswith('android.widget.') or full.startswith('android.view.') or full.startswith('android.webkit.'):
        return full.rsplit('.', 1)[1]
    return full

def layout(path):
    t = transform(path)
    cls = os.path.basename(path)[:-len('Binding.java')]
    imps = {i.split('.')[-1]: i for i in re.findall(r'^import ([\w.$]+);', t, re.M)}
    pkg = 'com.prirero.android.databinding'
    def full(s):
        if s in imps: return imps[s]
        if s in ('View',): return 'android.view.View'
        if os.path.exists(os.path.join(os.path.dirname(path), s + '.java')): return pkg + '.' + s
        return 'android.widget.' + s
    m = re.search(r'\binflate\((\d+|R\.layout\.(\w+)),', t)
    num = m.group(1) if m.group(2) is None else None
    name = m.group(2) or snake(cls)
    merge = 'inflate(%s, parent);' % m.group(1) in t
    rootm = re.search(r'private final ([\w.$]+) rootView;', t)
    root = full(rootm.group(1))
    views = []
    i = t.find(' bind(')
    bind = t[i:]
    for d in re.finditer(r'([\w.$]+)\s+(\w+)\s*=\s*(?:\(\s*[\w.$]+\s*\)\s*)?ViewBindings\s*\.\s*findChildViewById\(\s*\w+,\s*(id|R\.id\.\w+)\s*\)', bind):
        vid = d.group(3)[5:] if d.group(3) != 'id' else re.findall(r'id = R\.id\.(\w+);', bind[:d.start()])[-1]
        inc = re.search(r'(\w+)Binding\s+\w+\s*=\s*\1Binding\.bind\(%s\)' % d.group(2), bind[d.end():])
        if any(v[0] == vid for v in views): continue
        views.append((vid, full(d.group(1)), inc and snake(inc.group(1))))
    lines = []
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
    rt = 'merge' if merge else tag(root)
    views.sort(key=order)
    wrap = (root in FRAMEISH or rt in FRAMEISH or kind(root) == 'frame') and len(views) > 1
    constraint = root in CONSTRAINT or (not merge and (re.search(r'ConstraintLayout|ContainerLayout|QuestionCardLayout', rt) or kind(root) == 'constraint'))
    relative = not merge and kind(root) == 'relative'
    lines.append('<?xml version="1.0" encoding="utf-8"?>')
    extra = ' android:orientation="vertical"' if rt.endswith('LinearLayout') or kind(root) == 'linear' or rt in ('views.RootView', 'lib.ParentLayout', 'common.ButtonContainer', 'o.ButtonContainerView', 'common.EventRowRootLayout', 'o.SegmentedControl') else ''
    lines.append('<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"%s>' % (rt, ns, extra))
    ind = '    '
    if wrap:
        lines.append('    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">')
        ind = '        '
    prev = None
    for vid, typ, inc in views:
        if inc:
            lines.append('%s<include layout="@layout/%s" android:id="@+id/%s"\n%s    android:layout_width="match_parent" android:layout_height="wrap_content" />' % (ind, inc, vid, ind))
            prev = vid
            continue
        tg = tag(typ)
        attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="%s"' % ('match_parent' if tg not in ('androidx.constraintlayout.widget.Guideline', 'androidx.constraintlayout.widget.Barrier') else 'wrap_content'),
                 'android:layout_height="wrap_content"']
        if tg.endswith('Guideline'):
            attrs.append('android:orientation="vertical" app:layout_constraintGuide_percent="0.5"')
        elif tg.endswith('Barrier'):
            attrs.append('app:barrierDirection="bottom"')
        elif constraint:
            attrs[1] = 'android:layout_width="0dp"'
            attrs.append('app:layout_constraintStart_toStartOf="parent"')
            attrs.append('app:layout_constraintEnd_toEndOf="parent"')
            attrs.append('app:layout_constraintTop_toBottomOf="@id/%s"' % prev if prev else 'app:layout_constraintTop_toTopOf="parent"')
            prev = vid
        elif relative and not wrap:
            if prev: attrs.append('android:layout_below="@id/%s"' % prev)
            prev = vid
        if tg == 'View': attrs[2] = 'android:layout_height="1dp"'  # a plain view's wrap_content would take the whole page
        if tg.endswith('LinearLayout'): attrs.append('android:orientation="vertical"')
        if tg in ('Button', 'com.google.android.material.button.MaterialButton'): attrs.append('android:text="%s"' % word(vid))
        lines.append('%s<%s\n%s    %s />' % (ind, tg, ind, ('\n%s    ' % ind).join(attrs)))
    if wrap:
        lines.append('    </LinearLayout>')
    lines.append('</%s>' % rt)
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    out = os.path.join(RES, 'layout', name + '.xml')
    if not os.path.exists(out) or '--force' in sys.argv:
        open(out, 'w').write('\n'.join(lines) + '\n')
    return name, num

pub = os.path.join(RES, 'values', 'public_shell.xml')
entries = {}
if os.path.exists(pub):
    for n, i in re.findall(r'<public type="layout" name="(\w+)" id="(0x\w+)"/>', open(pub).read()):
        entries[n] = i
for f in sys.argv[1:]:
    if f.startswith('--'): continue
    name, num = layout(f)
    if num: entries[name] = '0x%08x' % int(num)
with open(pub, 'w') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in sorted((k for k in entries if os.path.exists(os.path.join(RES, 'layout', k + '.xml'))), key=lambda k: entries[k]):
        w.write('    <public type="layout" name="%s" id="%s"/>\n' % (n, entries[n]))
    w.write('</resources>\n')
