// Stand-in for the HiResearch platform's web service that gives a partner's package the
// participant's open id and id token (GET /authservice/v1/oidc/openid, header Bridge-Session,
// query packageName). The session token is the one the HiResearch replacement in stubs/ issues;
// the open id is the hex HMAC-SHA256 of package and session under the shared session secret, so
// it is the same for a participant every time, and the id token signs open id and time with it.
const { hmac } = require('../parse-auth/hiresearch.js');

module.exports = (req, res) => {
  const session = req.get('Bridge-Session');
  const packageName = req.query.packageName;
  if (!session || !packageName) {
    res.status(401).json({ code: 401, message: 'session not valid' });
    return;
  }
  const openId = hmac(`${packageName}/${session}`);
  const payload = Buffer.from(JSON.stringify({ sub: openId, aud: packageName, iat: Date.now() }))
    .toString('base64url');
  res.json({ openId, idToken: `${payload}.${hmac(payload)}` });
};
